// Stand-in for the rich-text editor fork's FontSelectListener (com.chinalwb.are), which no registry
// serves: told by FontAdapter which font was picked.
package com.chinalwb.are;

public interface FontSelectListener {
    void onFontSelected(String fontName);
}

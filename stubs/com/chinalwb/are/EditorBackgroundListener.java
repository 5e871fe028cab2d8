// Stand-in for the rich-text editor fork's EditorBackgroundListener (com.chinalwb.are), which no
// registry serves: told by the background pickers which kind of background was chosen.
package com.chinalwb.are;

public interface EditorBackgroundListener {
    /** type is Constants.BKG_TYPE_IMAGE or Constants.BKG_TYPE_COLOR. */
    void onBackgroundTypeChanged(int type);
}

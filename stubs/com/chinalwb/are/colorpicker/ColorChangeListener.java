// Stand-in for the rich-text editor fork's colorpicker.ColorChangeListener (com.chinalwb.are), which
// no registry serves: given a text colour by the background pickers.
package com.chinalwb.are.colorpicker;

public interface ColorChangeListener {
    /** A background was picked; color suits text drawn on it. */
    void onColorSelected(int color);

    /** A colour was set without a background pick. */
    void onColorSet(int color);
}

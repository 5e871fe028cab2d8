// Stand-in for the rich-text editor fork's ColorHelper (com.chinalwb.are), which no registry serves.
package com.chinalwb.are;

import android.graphics.Color;

public class ColorHelper {

    /** Black on light colours and white on dark ones, by the colour's perceived brightness. */
    public static int getContrastColor(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness > 128 ? Color.BLACK : Color.WHITE;
    }
}

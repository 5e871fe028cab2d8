/*
 * Styles views in code: a filled, outlined shape background, and a readable text colour for a
 * background from the editor library's contrast helper.
 */
package com.garmevex.jiya.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chinalwb.are.ColorHelper;

public class ViewStyler {
    /**
     * Gives the view a GradientDrawable of the given shape and fill colour, with a stroke of
     * {width px, colour}; rounded gives pill-shaped ends.
     */
    public static void applyBackground(View view, int shape, int color, int[] stroke, boolean rounded) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        // stroke needs at least two entries, the width in pixels and then the colour.
        drawable.setStroke(stroke[0], stroke[1]);
        // A 100 dp radius usually exceeds half the view's height, which is what rounds the ends;
        // the radius only affects rectangles.
        if (rounded) drawable.setCornerRadius(100 * view.getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
    }

    /**
     * Black on light colours, white on dark ones.
     */
    public static int textColorFor(int backgroundColor) {
        return ColorHelper.getContrastColor(backgroundColor);
    }
}

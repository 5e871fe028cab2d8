// Stand-in for the rich-text editor fork's shortened class i (com.chinalwb.are.i), which no registry
// serves: the sizes and alignment values that CreatePost2Activity and DetailedPostActivity read.
package com.chinalwb.are;

public class i_2 {
    /** Side of the square a background image is loaded at. */
    public static final int a = Constants.BKG_IMAGE_SIZE;
    /** Content height in pixels past which a post is cut and "Show more" is offered. */
    public static final int b = 900;
    /** Vertical alignments of a post's text: top, centre, bottom. */
    public static final String c = "top";
    public static final String d = "center";
    public static final String e = "bottom";
}

// Stand-in for the rich-text editor fork's Constants (com.chinalwb.are), which no registry serves:
// the background image size and types the pickers use, and the editor's fonts. Written from the callers.
package com.chinalwb.are;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    /** Side in pixels of the square a background image is loaded at. */
    public static final int BKG_IMAGE_SIZE = 1080;

    public static final int BKG_TYPE_IMAGE = 1;
    public static final int BKG_TYPE_COLOR = 2;

    /** Font name, as shown in the font picker and stored in a post, to its font resource. */
    public static final Map<String, Integer> FONTS = new LinkedHashMap<>();

    /** Fonts offered per post language; the first is the language's default. */
    private static final Map<String, List<String>> LANGUAGE_FONTS = new LinkedHashMap<>();

    static {
        FONTS.put("Serif", R.font.dejavu_serif);
        FONTS.put("Light", R.font.dejavu_sans_light);
        FONTS.put("Mono", R.font.dejavu_sans_mono);
        LANGUAGE_FONTS.put("English", Arrays.asList("Serif", "Light", "Mono"));
        LANGUAGE_FONTS.put("Hindi", Arrays.asList("Light", "Serif", "Mono"));
    }

    /** The fonts offered for a language, its default first; every font for an unknown language. */
    public static List<String> fontsFor(String language) {
        List<String> fonts = LANGUAGE_FONTS.get(language);
        return fonts != null ? fonts : new ArrayList<>(FONTS.keySet());
    }
}

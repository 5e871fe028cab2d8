/*
 * Maps each post type key to a drawable and a display label, filling both maps once when the class
 * first loads.
 */
package com.garmevex.jiya.constants;

import com.garmevex.resources.R;

import java.util.HashMap;

public class PostTypes {
    public static String appName = "JIYA";
    /**
     * Both maps share the same six keys; get returns null for any other type, and unboxing that
     * null into an int throws.
     */
    public static HashMap<String, Integer> iconResources = new HashMap<>();
    public static HashMap<String, String> typeLabels = new HashMap<>();

    static {
        iconResources.put("Jiyatale", R.drawable.ic_jiyatale);
        iconResources.put("Poejia", R.drawable.ic_poejia);
        iconResources.put("Boffola", R.drawable.ic_boffola);
        iconResources.put("Jiyatalk", R.drawable.ic_jiyatalk);
        iconResources.put("2U", R.drawable.ic_2u);
        iconResources.put("Article", R.drawable.ic_article);

        typeLabels.put("Jiyatale", "Story");
        typeLabels.put("Poejia", "Poem");
        typeLabels.put("Boffola", "Quote");
        typeLabels.put("Jiyatalk", "Conversation");
        typeLabels.put("2U", "Letter");
        typeLabels.put("Article", "Article");
    }
}

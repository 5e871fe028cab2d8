// Stand-in for the rich-text editor fork's shortened class h (com.chinalwb.are.h), which no registry
// serves: the editor toolbar's background-image options, a BackgroundImageAdapter over the image URLs
// that the activity hands in, for the editor it is bound to.
package com.chinalwb.are;

import android.content.Context;

import com.chinalwb.are.picker.BackgroundImageAdapter;

import java.util.Arrays;

public class h_2 {

    private final EditorBackgroundListener callback;
    private AREditText editText;
    private Context context;
    private String[] urls;
    BackgroundImageAdapter adapter;

    h_2(EditorBackgroundListener callback) {
        this.callback = callback;
    }

    /** Binds the options to an editor. */
    public void d2(AREditText editText, Context context) {
        this.editText = editText;
        this.context = context;
        if (urls != null) Z1(urls);
    }

    /** Sets the image URLs offered; the editor's current image, when among them, shows as picked. */
    public void Z1(String[] urls) {
        this.urls = urls;
        if (context == null) return;
        adapter = new BackgroundImageAdapter(context, urls, editText, callback);
        int picked = editText == null ? -1 : Arrays.asList(urls).indexOf(editText.getEditorBkgImageURL());
        if (picked >= 0) adapter.setSelectedPosition(picked);
    }
}

// Stand-in for the rich-text editor fork's styles.BkgColorButton (com.chinalwb.are), which no
// registry serves. Each background picker makes one with itself; it becomes the picker's
// ColorChangeListener and gives the editor's text the colour the picker hands it, so the text stays
// readable on the new background.
package com.chinalwb.are.styles;

import android.content.Context;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.colorpicker.ColorChangeListener;
import com.chinalwb.are.picker.BackgroundImageAdapter;
import com.chinalwb.are.picker.ColorAdapter;

public class BkgColorButton implements ColorChangeListener {

    private AREditText editText;

    public BkgColorButton(BackgroundImageAdapter adapter, Context context) {
        adapter.setListener(this);
    }

    public BkgColorButton(ColorAdapter adapter, Context context) {
        adapter.setListener(this);
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    @Override
    public void onColorSelected(int color) {
        onColorSet(color);
    }

    @Override
    public void onColorSet(int color) {
        if (editText != null) editText.setTextColor(color);
    }
}

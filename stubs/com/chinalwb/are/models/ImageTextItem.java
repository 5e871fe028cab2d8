// Stand-in for the rich-text editor fork's models.ImageTextItem (com.chinalwb.are), which no registry
// serves: one icon-and-title row of ImageTextAdapter.
package com.chinalwb.are.models;

public class ImageTextItem {
    public int iconRes;
    public String text;

    public ImageTextItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}

// Stand-in for the rich-text editor fork's AREditText (com.chinalwb.are), which no registry serves:
// an EditText whose text goes in and out as HTML and which keeps the post's background colour,
// background image URL, vertical alignment and font. Written from the app's calls.
package com.chinalwb.are;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

public class AREditText extends AppCompatEditText {

    /** Hex of the background colour, without '#'. */
    private String editorBkgColor;
    private String editorBkgImageURL = "";
    private String verticalAlignment = i_2.c;
    private String fontType = "";
    private JRTE_Toolbar toolbar;

    public AREditText(Context context) {
        this(context, null);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editorBkgColor = Integer.toHexString(ContextCompat.getColor(context, R.color.editor_body_bg_color));
        setVerticalAlignment(verticalAlignment);
    }

    /** Shows the given HTML. */
    public void j(String html) {
        setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
    }

    /** The text as HTML; "" when there is no text. */
    public String getHtml() {
        Spanned text = getText();
        return text == null ? "" : HtmlCompat.toHtml(text, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    public void setEditorBkgColor(String hex) {
        editorBkgColor = hex;
    }

    public String getEditorBkgColor() {
        return editorBkgColor;
    }

    public void setEditorBkgImageURL(String url) {
        editorBkgImageURL = url;
    }

    public String getEditorBkgImageURL() {
        return editorBkgImageURL;
    }

    /** i_2.c, i_2.d or i_2.e: the text sits at the top, centre or bottom. */
    public void setVerticalAlignment(String alignment) {
        verticalAlignment = alignment;
        int vertical = i_2.d.equals(alignment) ? Gravity.CENTER_VERTICAL
                : i_2.e.equals(alignment) ? Gravity.BOTTOM : Gravity.TOP;
        setGravity(Gravity.START | vertical);
    }

    public String getVerticalAlignment() {
        return verticalAlignment;
    }

    /** Sets the language's default font (the spelling is the callers'). */
    public void setDefultFontType(String language) {
        setFontType(Constants.fontsFor(language).get(0));
    }

    /** A name from Constants.FONTS; an unknown name is kept and leaves the typeface as it is. */
    public void setFontType(String fontType) {
        this.fontType = fontType;
        Typeface typeface = typefaceOf(getContext(), fontType);
        if (typeface != null) setTypeface(typeface);
    }

    public String getFontType() {
        return fontType;
    }

    public void setJRTEToolbar(JRTE_Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public JRTE_Toolbar getJRTEToolbar() {
        return toolbar;
    }

    /** The typeface of a font name in Constants.FONTS, or null. */
    public static Typeface typefaceOf(Context context, String fontType) {
        Integer font = fontType == null ? null : Constants.FONTS.get(fontType);
        return font == null ? null : ResourcesCompat.getFont(context, font);
    }
}

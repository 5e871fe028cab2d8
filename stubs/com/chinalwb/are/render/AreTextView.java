// Stand-in for the rich-text editor fork's render.AreTextView (com.chinalwb.are), which no registry
// serves: a TextView that shows a post's HTML in the post's font.
package com.chinalwb.are.render;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.Constants;

public class AreTextView extends AppCompatTextView {

    public AreTextView(Context context) {
        super(context);
    }

    public AreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given HTML. */
    public void f(String html) {
        setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
    }

    /** Uses the font type when it is a known font, else the language's default font. */
    public void k(String language, String fontType) {
        Typeface typeface = AREditText.typefaceOf(getContext(), fontType);
        if (typeface == null) typeface = AREditText.typefaceOf(getContext(), Constants.fontsFor(language).get(0));
        setTypeface(typeface);
    }
}

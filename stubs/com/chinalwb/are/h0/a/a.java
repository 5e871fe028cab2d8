// Stand-in for the rich-text editor fork's shortened HTML helper h0.a.a (com.chinalwb.are), which no
// registry serves: c(html, flags) is Html.fromHtml(html, flags).
package com.chinalwb.are.h0.a;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class a {
    public static Spanned c(String html, int flags) {
        return HtmlCompat.fromHtml(html, flags);
    }
}

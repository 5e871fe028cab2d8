// Stand-in for the Spyglass mentions library's QueryToken, which no registry serves: the text typed
// after a mention's start, which MentionsLoader matches against names.
package com.linkedin.android.spyglass.tokenization;

public class QueryToken {

    private final String keywords;

    public QueryToken(String keywords) {
        this.keywords = keywords;
    }

    /** The typed keywords. */
    public String getKeywords() {
        // Unlike the library, no explicit character is stripped.
        return keywords;
    }
}

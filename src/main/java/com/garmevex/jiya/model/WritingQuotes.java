/*
 * A get/set holder for a tip's id, text and author. Being Serializable lets it be passed whole
 * where Java serialization is used.
 */
package com.garmevex.jiya.model;

import java.io.Serializable;

/**
 * A writing tip: a row of the WritingQuotes table and an item of /getWritingTips' "message".
 */
public class WritingQuotes implements Serializable {

    /**
     * Stays 0 for new tips; WritingQuotesDao_Impl turns 0 into NULL, so the table assigns one.
     */
    private int id = 0;
    /**
     * quote and author have no default and stay null until set.
     */
    private String quote;
    private String author;

    public int getId() {
        return id;
    }

    public String getQuote() {
        return quote;
    }

    public String getAuthor() {
        return author;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}

/*
 * A plain holder that Gson fills with a quote and its author.
 */
package com.garmevex.jiya.model;

/**
 * An item of /getQuotesByDate's "message": the day's quote, kept in the session.
 */
public class DailyQuote {
    private String quote;
    private String author;
}

/*
 * Parses and formats the app's timestamp text. parse reads it as UTC into a Date, and the
 * formatters render that Date for display; AppUtils.splitDate shares parse.
 */
package com.garmevex.jiya.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Timestamps are kept as UTC ISO-8601 text, e.g. "2024-07-12T06:15:00.000Z", the form the server
 * sends; they are shown in the device's time zone.
 */
public class TimeUtils {
    /**
     * The quoted 'Z' is matched as a plain letter. The zone comes from setTimeZone rather than the
     * text, so a "+05:30" suffix fails to parse.
     */
    private static final String TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private static SimpleDateFormat utcFormat(String pattern) {
        // Locale.US keeps digits and month handling the same on every device. A new instance per
        // call avoids sharing SimpleDateFormat's mutable state between threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String getCurrentTimestamp() {
        return utcFormat(TIMESTAMP_PATTERN).format(new Date());
    }

    /**
     * Null for null or unparsable text.
     */
    static Date parse(String timestamp) {
        // Checked first because SimpleDateFormat.parse throws NullPointerException on null, which
        // the catch below would not handle.
        if (timestamp == null) return null;
        try {
            return utcFormat(TIMESTAMP_PATTERN).parse(timestamp);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "10 Jan 2023", or null when the text is not a timestamp.
     */
    public static String formatDate(String timestamp) {
        Date date = parse(timestamp);
        // On a device at UTC+05:30, "2023-01-10T20:00:00.000Z" is 01:30 the next day, so it shows
        // as "11 Jan 2023".
        return date == null ? null : new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * "21 August". A birth date is a calendar day, so it is read in UTC, where the server writes
     * it. Empty when the text is not a timestamp.
     */
    public static String formatBirthDate(String timestamp) {
        Date date = parse(timestamp);
        if (date == null) return "";
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        // Without this, "1990-08-21T00:00:00.000Z" would show as "20 August" on a device at
        // UTC-05:00.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}

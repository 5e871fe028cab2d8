/*
 * Exposes one constant, APP_NAME, taken from PostTypes.appName.
 */
package com.garmevex.jiya.constants;

public class Constants {
    /**
     * The log tag.
     */
    public static final String APP_NAME = PostTypes.appName;
}

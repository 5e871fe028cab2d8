/*
 * A callback taking a string named json, plus a boolean isActive query.
 */
package com.garmevex.jiya.listener;

public interface ResultListener
{
    void onResult(String json);
    boolean isActive();
}

/*
 * Callbacks that NetworkClient's interceptor fires for offline requests and cache misses.
 */
package com.garmevex.jiya.listener;

public interface ConnectionListener
{
    void onOfflineRequest();
    void onResponseReceived();
}

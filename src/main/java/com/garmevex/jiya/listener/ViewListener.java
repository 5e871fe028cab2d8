package com.garmevex.jiya.listener;

/**
 * Has three abstract methods, so it cannot be implemented by a lambda.
 */
public interface ViewListener
{

    void onReset();
    void setLoading(boolean loading);
    void onError();
}

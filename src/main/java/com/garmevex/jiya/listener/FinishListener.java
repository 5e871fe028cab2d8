/*
 * A single callback with no arguments and no return value.
 */
package com.garmevex.jiya.listener;

public interface FinishListener
{
    void onFinish();
}

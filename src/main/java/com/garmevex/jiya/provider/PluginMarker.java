/*
 * A marker interface with no methods, implemented by ClassProvider.
 */
package com.garmevex.jiya.provider;

public interface PluginMarker
{
}

/*
 * A marker interface with no methods, implemented by FallbackClassProvider.
 */
package com.garmevex.jiya.provider;

public interface ProviderMarker
{
}

/*
 * Implements PluginMarker and returns an empty list that cannot be modified.
 */
package com.garmevex.jiya.provider;

import java.util.Collections;
import java.util.List;

public final class ClassProvider implements PluginMarker
{
    public static List<Class<?>> getProvidedClasses()
    {
        return Collections.emptyList();
    }
}

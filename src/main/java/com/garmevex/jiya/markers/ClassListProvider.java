/*
 * Returns an empty, immutable class list and implements the member-less Marker interface.
 */
package com.garmevex.jiya.markers;

import java.util.Collections;
import java.util.List;

public final class ClassListProvider implements Marker {

    public static List<Class<?>> listClasses() {
        return Collections.emptyList();
    }
}

package com.garmevex.jiya.markers;

/**
 * Marker interface without members.
 */
public interface Marker {
}

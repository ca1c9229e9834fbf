package org.oscim.event;

/**
 * Stand-in for the map renderer's Gesture: the gestures a MapView passes to its layers.
 */
public enum Gesture {
    TAP,
    LONG_PRESS
}

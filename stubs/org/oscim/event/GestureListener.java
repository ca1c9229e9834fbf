package org.oscim.event;

/**
 * Stand-in for the map renderer's GestureListener: a map layer that handles gestures. Layers are
 * asked top-most first; returning true consumes the gesture.
 */
public interface GestureListener {
    boolean onGesture(Gesture g, MotionEvent e);
}

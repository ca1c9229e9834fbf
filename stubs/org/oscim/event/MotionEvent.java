package org.oscim.event;

/**
 * Stand-in for the map renderer's MotionEvent: where on the map view a gesture happened, in pixels.
 */
public abstract class MotionEvent {
    public abstract float getX();

    public abstract float getY();
}

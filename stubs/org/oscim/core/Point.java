package org.oscim.core;

/**
 * Stand-in for the map renderer's Point: a screen position in pixels.
 */
public class Point {
    public double x;
    public double y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

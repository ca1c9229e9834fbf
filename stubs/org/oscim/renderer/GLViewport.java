package org.oscim.renderer;

/**
 * Stand-in for the map renderer's GLViewport: only the screen anchors an overlay can be placed at.
 */
public class GLViewport {
    public enum Position {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }
}

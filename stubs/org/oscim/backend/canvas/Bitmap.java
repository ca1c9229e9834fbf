package org.oscim.backend.canvas;

/**
 * Stand-in for the map renderer's platform-neutral Bitmap.
 */
public interface Bitmap {
    int getWidth();

    int getHeight();
}

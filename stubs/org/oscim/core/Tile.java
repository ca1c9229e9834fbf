package org.oscim.core;

/**
 * Stand-in for the map renderer's Tile: only the process-wide tile size in pixels, which sets how
 * many pixels the world spans at scale 1.
 */
public class Tile {
    public static final int DEFAULT_SIZE = 256;

    public static int SIZE = DEFAULT_SIZE;

    /**
     * The tile size for a screen's scale factor (its scaled density), e.g. 2.0 gives 512.
     */
    public static int calculateTileSize(float scaleFactor) {
        return Math.max(1, Math.round(DEFAULT_SIZE * scaleFactor));
    }
}

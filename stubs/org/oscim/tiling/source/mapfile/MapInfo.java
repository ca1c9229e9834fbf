package org.oscim.tiling.source.mapfile;

import org.oscim.core.BoundingBox;

/**
 * Stand-in for the map renderer's MapInfo: what a map file's header tells about the map.
 */
public class MapInfo {
    public final BoundingBox boundingBox;

    public MapInfo(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }
}

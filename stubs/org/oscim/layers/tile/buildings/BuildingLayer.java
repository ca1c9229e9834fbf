package org.oscim.layers.tile.buildings;

import org.oscim.layers.Layer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.map.Map;

/**
 * Stand-in for the map renderer's BuildingLayer: the buildings of a base map layer. It draws
 * nothing.
 */
public class BuildingLayer extends Layer {
    private final VectorTileLayer mTileLayer;

    public BuildingLayer(Map map, VectorTileLayer tileLayer) {
        super(map);
        this.mTileLayer = tileLayer;
    }
}

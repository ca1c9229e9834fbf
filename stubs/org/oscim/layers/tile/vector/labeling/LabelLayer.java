package org.oscim.layers.tile.vector.labeling;

import org.oscim.layers.Layer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.map.Map;

/**
 * Stand-in for the map renderer's LabelLayer: the labels of a base map layer. It draws nothing.
 */
public class LabelLayer extends Layer {
    private final VectorTileLayer mTileLayer;

    public LabelLayer(Map map, VectorTileLayer tileLayer) {
        super(map);
        this.mTileLayer = tileLayer;
    }
}

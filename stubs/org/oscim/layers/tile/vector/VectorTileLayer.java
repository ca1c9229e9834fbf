package org.oscim.layers.tile.vector;

import org.oscim.layers.Layer;
import org.oscim.map.Map;
import org.oscim.tiling.TileSource;

/**
 * Stand-in for the map renderer's VectorTileLayer: the base map layer showing a tile source. It
 * opens the source when made and closes it when removed from the map; it draws nothing.
 */
public class VectorTileLayer extends Layer {
    private final TileSource mTileSource;

    public VectorTileLayer(Map map, TileSource tileSource) {
        super(map);
        this.mTileSource = tileSource;
        tileSource.open();
    }

    public TileSource getTileSource() {
        return mTileSource;
    }

    @Override
    public void onDetach() {
        mTileSource.close();
    }
}

package org.oscim.scalebar;

import org.oscim.layers.Layer;
import org.oscim.map.Map;
import org.oscim.renderer.BitmapRenderer;

/**
 * Stand-in for the map renderer's MapScaleBarLayer: shows a scale bar through a BitmapRenderer.
 */
public class MapScaleBarLayer extends Layer {
    private final MapScaleBar mScaleBar;
    private final BitmapRenderer mRenderer = new BitmapRenderer();

    public MapScaleBarLayer(Map map, MapScaleBar scaleBar) {
        super(map);
        this.mScaleBar = scaleBar;
    }

    public BitmapRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    public void onDetach() {
        mScaleBar.destroy();
    }
}

package org.oscim.scalebar;

import org.oscim.map.Map;

/**
 * Stand-in for the map renderer's MapScaleBar: a scale bar's units and corner. It draws nothing.
 */
public abstract class MapScaleBar {
    public enum ScaleBarPosition {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    protected final Map mMap;
    protected DistanceUnitAdapter mDistanceUnitAdapter = MetricUnitAdapter.INSTANCE;
    protected ScaleBarPosition mScaleBarPosition = ScaleBarPosition.BOTTOM_LEFT;

    public MapScaleBar(Map map) {
        this.mMap = map;
    }

    public void setDistanceUnitAdapter(DistanceUnitAdapter adapter) {
        this.mDistanceUnitAdapter = adapter;
    }

    public void setScaleBarPosition(ScaleBarPosition position) {
        this.mScaleBarPosition = position;
    }

    /**
     * Empty in this stub, which holds no bitmap; the library's destroy() recycles the scale bar's
     * bitmap.
     */
    public void destroy() {
    }
}

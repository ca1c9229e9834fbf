package org.oscim.scalebar;

import org.oscim.map.Map;

/**
 * Stand-in for the map renderer's DefaultMapScaleBar: a scale bar in one unit or in two (the
 * primary above, the secondary below).
 */
public class DefaultMapScaleBar extends MapScaleBar {
    public enum ScaleBarMode {
        BOTH,
        SINGLE
    }

    private ScaleBarMode mScaleBarMode = ScaleBarMode.BOTH;
    private DistanceUnitAdapter mSecondaryDistanceUnitAdapter = ImperialUnitAdapter.INSTANCE;

    public DefaultMapScaleBar(Map map) {
        super(map);
    }

    public void setScaleBarMode(ScaleBarMode mode) {
        this.mScaleBarMode = mode;
    }

    public void setSecondaryDistanceUnitAdapter(DistanceUnitAdapter adapter) {
        this.mSecondaryDistanceUnitAdapter = adapter;
    }
}

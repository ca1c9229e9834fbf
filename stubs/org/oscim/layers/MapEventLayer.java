package org.oscim.layers;

import org.oscim.map.Map;

/**
 * Stand-in for the map renderer's MapEventLayer: which of the user's move, rotate and tilt
 * gestures the map accepts. This stand-in does not pan, rotate or tilt from touches.
 */
public class MapEventLayer extends Layer {
    private boolean mEnableMove = true;
    private boolean mEnableRotation = true;
    private boolean mEnableTilt = true;

    public MapEventLayer(Map map) {
        super(map);
    }

    public void enableMove(boolean enable) {
        mEnableMove = enable;
    }

    public void enableRotation(boolean enable) {
        mEnableRotation = enable;
    }

    public void enableTilt(boolean enable) {
        mEnableTilt = enable;
    }
}

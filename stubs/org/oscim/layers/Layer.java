package org.oscim.layers;

import org.oscim.map.Map;

/**
 * Stand-in for the map renderer's Layer: something kept in a map's layer list. A layer that also
 * implements GestureListener is asked about taps and long presses while it is enabled.
 */
public abstract class Layer {
    protected final Map mMap;
    private boolean mEnabled = true;

    public Layer(Map map) {
        this.mMap = map;
    }

    /**
     * The map the layer was made for.
     */
    public Map map() {
        return mMap;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Called when the layer is removed from the map's layers.
     */
    public void onDetach() {
    }
}

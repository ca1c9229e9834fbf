package org.oscim.layers;

import org.oscim.map.Map;
import org.oscim.renderer.LocationRenderer;

/**
 * Stand-in for the map renderer's LocationLayer: the user's position and its accuracy, shown
 * while enabled by its LocationRenderer.
 */
public class LocationLayer extends Layer {
    public final LocationRenderer locationRenderer;

    public LocationLayer(Map map) {
        super(map);
        locationRenderer = new LocationRenderer(this);
    }

    /**
     * Accuracy is in metres.
     */
    public void setPosition(double latitude, double longitude, double accuracy) {
        locationRenderer.setLocation(latitude, longitude, accuracy);
    }
}

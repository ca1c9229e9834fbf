package org.oscim.renderer;

import org.oscim.layers.LocationLayer;

/**
 * Stand-in for the map renderer's LocationRenderer: keeps the shown position and, on each new
 * position while its layer is enabled, asks its callback for the heading to point the marker to,
 * as a renderer does when it draws a frame. It draws nothing.
 */
public class LocationRenderer {
    /**
     * Supplies the heading in degrees, when the device can tell one.
     */
    public interface Callback {
        boolean hasRotation();

        float getRotation();
    }

    private final LocationLayer mLayer;
    private Callback mCallback;
    private double mLatitude;
    private double mLongitude;
    private double mAccuracy;
    private float mRotation;

    public LocationRenderer(LocationLayer layer) {
        this.mLayer = layer;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void setLocation(double latitude, double longitude, double accuracy) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAccuracy = accuracy;
        if (mLayer.isEnabled() && mCallback != null && mCallback.hasRotation())
            mRotation = mCallback.getRotation();
    }
}

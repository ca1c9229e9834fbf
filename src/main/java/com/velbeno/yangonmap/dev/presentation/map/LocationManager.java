/*
 * Adapts two location-callback interfaces, the Android framework's and Google Play services', onto
 * one LocationListenerLocationChanged given to the constructor. Both adapters forward only
 * onLocationChanged; the framework's status and provider enabled or disabled callbacks do nothing.
 */
package com.velbeno.yangonmap.dev.presentation.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Wrapper class for the {@link LocationListener} from gms and the framework
 */
public class LocationManager {

    interface LocationListenerLocationChanged {

        void onLocationChanged(Location location);

    }

    private LocationListenerLocationChanged locationListenerLocationChanged;

    public LocationManager(LocationListenerLocationChanged locationListenerLocationChanged) {
        this.locationListenerLocationChanged = locationListenerLocationChanged;
    }


    /**
     * Returns a new adapter on each call, so a caller that later unregisters must keep and pass
     * the same instance it registered.
     */
    public LocationListener getLocationAdapter() {
        return new LocationAdapter();
    }

    class LocationAdapter implements LocationListener {
        @Override
        public void onLocationChanged(Location position) {
            locationListenerLocationChanged.onLocationChanged(position);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * Likewise a new wrapper per call; keep the returned instance to remove the location request
     * later.
     */
    public com.google.android.gms.location.LocationListener getLocationWrapper() {
        return new LocationWrapper();
    }

    class LocationWrapper implements com.google.android.gms.location.LocationListener {
        @Override
        public void onLocationChanged(Location position) {
            locationListenerLocationChanged.onLocationChanged(position);
        }
    }
}

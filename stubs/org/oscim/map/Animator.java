package org.oscim.map;

import org.oscim.core.MapPosition;

/**
 * Stand-in for the map renderer's Animator. Nothing is drawn in between, so an animation ends at
 * once: the map is at the target position when animateTo returns, whatever the duration.
 */
public class Animator {
    private final Map mMap;

    Animator(Map map) {
        this.mMap = map;
    }

    public void animateTo(long duration, MapPosition position) {
        mMap.viewport().setMapPosition(position);
    }
}

package com.velbeno.yangonmap.dev.event;

import org.oscim.core.GeoPoint;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

/**
 * Map layer that reports taps and long presses on the map, as the geo point under the finger, to
 * a MapEvent. Marker layers added after it are asked first, so taps on their markers never reach
 * it.
 */
public class MapEventReciever extends Layer implements GestureListener {

    public interface MapEvent {
        void onTap(GeoPoint p);

        void onLongPress(GeoPoint p);
    }

    private MapEvent mapEvent;

    public MapEventReciever(Map map, MapEvent mapEvent) {
        super(map);
        this.mapEvent = mapEvent;
    }

    /**
     * Taps and long presses are consumed; other gestures go on to the layers below.
     */
    @Override
    public boolean onGesture(Gesture g, MotionEvent e) {
        if (g == Gesture.TAP) {
            mapEvent.onTap(mMap.viewport().fromScreenPoint(e.getX(), e.getY()));
            return true;
        }
        if (g == Gesture.LONG_PRESS) {
            mapEvent.onLongPress(mMap.viewport().fromScreenPoint(e.getX(), e.getY()));
            return true;
        }
        return false;
    }
}

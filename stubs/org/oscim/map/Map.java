package org.oscim.map;

import android.os.Handler;
import android.os.Looper;

import org.oscim.core.MapPosition;
import org.oscim.event.Event;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.layers.MapEventLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.theme.VtmThemes;
import org.oscim.tiling.TileSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the map renderer's Map: the layers, the viewport with the map position, the
 * animator, and the update listeners. It draws nothing. Listeners are told on the main thread:
 * POSITION_EVENT when the position changed, UPDATE_EVENT on updateMap.
 */
public class Map {
    /**
     * Told of map events with the map position at that time.
     */
    public interface UpdateListener {
        void onMapEvent(Event e, MapPosition mapPosition);
    }

    /**
     * The update listeners of a map.
     */
    public static class UpdateListeners {
        private final CopyOnWriteArrayList<UpdateListener> mListeners = new CopyOnWriteArrayList<>();

        public void bind(UpdateListener listener) {
            if (!mListeners.contains(listener))
                mListeners.add(listener);
        }

        void tell(Event e, MapPosition mapPosition) {
            for (UpdateListener listener : mListeners) {
                listener.onMapEvent(e, mapPosition);
            }
        }

        void clear() {
            mListeners.clear();
        }
    }

    public static final Event POSITION_EVENT = new Event();
    public static final Event UPDATE_EVENT = new Event();

    public final UpdateListeners events = new UpdateListeners();

    private final Layers mLayers = new Layers();
    private final Viewport mViewport = new Viewport(this);
    private final Animator mAnimator = new Animator(this);
    private final MapEventLayer mEventLayer = new MapEventLayer(this);
    private VtmThemes mTheme;
    private Handler mMainHandler;

    public Layers layers() {
        return mLayers;
    }

    public Viewport viewport() {
        return mViewport;
    }

    public Animator animator() {
        return mAnimator;
    }

    public MapEventLayer getEventLayer() {
        return mEventLayer;
    }

    /**
     * A copy of the current position.
     */
    public MapPosition getMapPosition() {
        MapPosition position = new MapPosition();
        mViewport.getMapPosition(position);
        return position;
    }

    public void getMapPosition(MapPosition out) {
        mViewport.getMapPosition(out);
    }

    public void setMapPosition(MapPosition position) {
        mViewport.setMapPosition(position);
    }

    /**
     * Keeps the bearing and tilt.
     */
    public void setMapPosition(double latitude, double longitude, double scale) {
        MapPosition position = getMapPosition();
        position.setPosition(latitude, longitude);
        position.setScale(scale);
        mViewport.setMapPosition(position);
    }

    /**
     * Asks for a redraw; listeners are told with UPDATE_EVENT.
     */
    public void updateMap(boolean redraw) {
        tell(UPDATE_EVENT);
    }

    /**
     * Adds a base map layer for the tile source under all other layers.
     */
    public VectorTileLayer setBaseMap(TileSource tileSource) {
        VectorTileLayer layer = new VectorTileLayer(this, tileSource);
        mLayers.add(0, layer);
        return layer;
    }

    public void setTheme(VtmThemes theme) {
        this.mTheme = theme;
    }

    /**
     * Offers the gesture to the enabled layers that handle gestures, top-most (last added) first,
     * until one consumes it. Returns whether one did.
     */
    public boolean handleGesture(Gesture g, MotionEvent e) {
        Layer[] layers = mLayers.snapshot();
        for (int i = layers.length - 1; i >= 0; i--) {
            Layer layer = layers[i];
            if (layer.isEnabled() && layer instanceof GestureListener
                    && ((GestureListener) layer).onGesture(g, e))
                return true;
        }
        return false;
    }

    /**
     * The same for a gesture at the screen pixel (x, y).
     */
    public boolean handleGesture(Gesture g, final float x, final float y) {
        return handleGesture(g, new MotionEvent() {
            @Override
            public float getX() {
                return x;
            }

            @Override
            public float getY() {
                return y;
            }
        });
    }

    /**
     * Removes all layers and listeners.
     */
    public void destroy() {
        mLayers.clear();
        events.clear();
    }

    void positionChanged() {
        tell(POSITION_EVENT);
    }

    private void tell(final Event e) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            events.tell(e, getMapPosition());
            return;
        }
        synchronized (this) {
            if (mMainHandler == null)
                mMainHandler = new Handler(Looper.getMainLooper());
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                events.tell(e, getMapPosition());
            }
        });
    }
}

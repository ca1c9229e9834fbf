/*
 * Unlike VTM's MapView, drags, pinches and double taps neither pan nor zoom the map here; only
 * single taps and long presses reach it, as gestures.
 */
package org.oscim.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

import org.oscim.event.Gesture;
import org.oscim.event.MotionEvent;
import org.oscim.map.Map;

/**
 * Stand-in for the map renderer's Android MapView: the view holding a Map. It draws nothing; its
 * size is the viewport's screen size, and a tap or a long press on it goes to the map's layers.
 */
public class MapView extends View {
    private final Map mMap = new Map();
    private final GestureDetector mGestureDetector;
    private boolean mPaused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(android.view.MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(android.view.MotionEvent e) {
                return mMap.handleGesture(Gesture.TAP, new AndroidMotionEvent(e));
            }

            @Override
            public void onLongPress(android.view.MotionEvent e) {
                mMap.handleGesture(Gesture.LONG_PRESS, new AndroidMotionEvent(e));
            }
        });
    }

    public Map map() {
        return mMap;
    }

    public void onResume() {
        mPaused = false;
    }

    /**
     * Only stops touch handling here, whereas VTM's MapView also pauses the map's rendering.
     */
    public void onPause() {
        mPaused = true;
    }

    public void onDestroy() {
        mMap.destroy();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mMap.viewport().setScreenSize(width, height);
    }

    /**
     * Touches are ignored while paused.
     */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (mPaused)
            return false;
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Where an Android touch happened.
     */
    private static class AndroidMotionEvent extends MotionEvent {
        private final float mX;
        private final float mY;

        AndroidMotionEvent(android.view.MotionEvent event) {
            this.mX = event.getX();
            this.mY = event.getY();
        }

        @Override
        public float getX() {
            return mX;
        }

        @Override
        public float getY() {
            return mY;
        }
    }
}

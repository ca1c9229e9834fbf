package org.oscim.layers.marker;

import org.oscim.core.Point;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the map renderer's ItemizedLayer: a list of markers sharing one symbol. A tap or a
 * long press on a marker goes to the layer's listener; the marker hit is the one whose symbol,
 * placed on screen at its point, lies nearest the touch and within reach of it.
 */
public class ItemizedLayer<Item extends MarkerItem> extends Layer implements GestureListener {
    /**
     * Told of taps and long presses on the layer's markers; returning true consumes the gesture.
     */
    public interface OnItemGestureListener<T> {
        boolean onItemSingleTapUp(int index, T item);

        boolean onItemLongPress(int index, T item);
    }

    /**
     * Smallest reach around a marker's symbol centre, in pixels, so small symbols stay easy to hit.
     */
    private static final float MIN_REACH = 20;

    private final List<Item> mItems;
    private final MarkerSymbol mSymbol;
    private final OnItemGestureListener<Item> mListener;

    public ItemizedLayer(Map map, List<Item> items, MarkerSymbol symbol, OnItemGestureListener<Item> listener) {
        super(map);
        this.mItems = items;
        this.mSymbol = symbol;
        this.mListener = listener;
    }

    public boolean addItem(Item item) {
        return mItems.add(item);
    }

    public boolean addItems(Collection<Item> items) {
        return mItems.addAll(items);
    }

    public void removeAllItems() {
        mItems.clear();
    }

    public List<Item> getItemList() {
        return mItems;
    }

    @Override
    public boolean onGesture(Gesture g, MotionEvent e) {
        if (mListener == null)
            return false;
        int index = hitItem(e.getX(), e.getY());
        if (index < 0)
            return false;
        if (g == Gesture.TAP)
            return mListener.onItemSingleTapUp(index, mItems.get(index));
        if (g == Gesture.LONG_PRESS)
            return mListener.onItemLongPress(index, mItems.get(index));
        return false;
    }

    /**
     * Index of the marker nearest (x, y) whose symbol reaches it, or -1.
     */
    private int hitItem(float x, float y) {
        float halfWidth = MIN_REACH;
        float halfHeight = MIN_REACH;
        float centreOffsetY = 0;
        if (mSymbol != null && mSymbol.getBitmap() != null) {
            halfWidth = Math.max(MIN_REACH, mSymbol.getBitmap().getWidth() / 2f);
            halfHeight = Math.max(MIN_REACH, mSymbol.getBitmap().getHeight() / 2f);
            if (mSymbol.getHotspot() == MarkerSymbol.HotspotPlace.BOTTOM_CENTER)
                centreOffsetY = -mSymbol.getBitmap().getHeight() / 2f;
        }
        int nearest = -1;
        double nearestDistance = Double.MAX_VALUE;
        Point screen = new Point();
        for (int i = 0; i < mItems.size(); i++) {
            mMap.viewport().toScreenPoint(mItems.get(i).getPoint(), screen);
            double dx = x - screen.x;
            double dy = y - (screen.y + centreOffsetY);
            if (Math.abs(dx) > halfWidth || Math.abs(dy) > halfHeight)
                continue;
            double distance = dx * dx + dy * dy;
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        return nearest;
    }
}

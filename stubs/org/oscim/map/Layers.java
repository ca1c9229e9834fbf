package org.oscim.map;

import org.oscim.layers.Layer;

import java.util.AbstractList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the map renderer's Layers: a map's layers, bottom first. A layer can be in the
 * list once; a removed layer is told by onDetach(). Safe to change from a worker thread.
 */
public final class Layers extends AbstractList<Layer> {
    private final CopyOnWriteArrayList<Layer> mLayerList = new CopyOnWriteArrayList<>();

    @Override
    public Layer get(int index) {
        return mLayerList.get(index);
    }

    @Override
    public int size() {
        return mLayerList.size();
    }

    @Override
    public void add(int index, Layer layer) {
        if (layer == null)
            throw new NullPointerException("layer");
        if (mLayerList.contains(layer))
            throw new IllegalArgumentException("layer added twice");
        mLayerList.add(index, layer);
    }

    @Override
    public Layer remove(int index) {
        Layer layer = mLayerList.remove(index);
        layer.onDetach();
        return layer;
    }

    @Override
    public boolean remove(Object layer) {
        if (!mLayerList.remove(layer))
            return false;
        ((Layer) layer).onDetach();
        return true;
    }

    @Override
    public boolean contains(Object layer) {
        return mLayerList.contains(layer);
    }

    @Override
    public void clear() {
        for (Layer layer : snapshot()) {
            remove(layer);
        }
    }

    /**
     * The layers as they are now, bottom first.
     */
    Layer[] snapshot() {
        return mLayerList.toArray(new Layer[0]);
    }
}

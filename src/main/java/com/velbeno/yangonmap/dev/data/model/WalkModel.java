/*
 * Carries the result of a walking route: a time, a distance and the PathLayer overlays that draw
 * it. The constructor keeps the given list by reference.
 */
package com.velbeno.yangonmap.dev.data.model;

import java.util.ArrayList;
import java.util.List;

import org.oscim.layers.vector.PathLayer;

public class WalkModel {

    public long time = 0L;
    public double distance = 0;
    public List<PathLayer> list = new ArrayList<>();

    public WalkModel(long time, double distance, List<PathLayer> list) {
        this.time = time;
        this.distance = distance;
        this.list = list;
    }

    public long getTime() {
        return time;
    }

    public List<PathLayer> getList() {
        return list;
    }

}

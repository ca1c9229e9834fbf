/*
 * Keeps a line's points and style but draws nothing, unlike the library's PathLayer, which renders
 * the line on the map.
 */
package org.oscim.layers.vector;

import org.oscim.core.GeoPoint;
import org.oscim.layers.Layer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map renderer's PathLayer: a line through points, in one style.
 */
public class PathLayer extends Layer {
    private final Style mStyle;
    private final List<GeoPoint> mPoints = new ArrayList<>();

    public PathLayer(Map map, Style style) {
        super(map);
        this.mStyle = style;
    }

    public void setPoints(List<GeoPoint> points) {
        mPoints.clear();
        mPoints.addAll(points);
    }

    public List<GeoPoint> getPoints() {
        return mPoints;
    }

    public Style getStyle() {
        return mStyle;
    }
}

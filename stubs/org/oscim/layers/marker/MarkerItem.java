package org.oscim.layers.marker;

import org.oscim.core.GeoPoint;

/**
 * Stand-in for the map renderer's MarkerItem: a titled point shown by an ItemizedLayer.
 */
public class MarkerItem {
    public final String title;
    public final String description;
    public final GeoPoint geoPoint;

    public MarkerItem(String title, String description, GeoPoint geoPoint) {
        this.title = title;
        this.description = description;
        this.geoPoint = geoPoint;
    }

    public String getTitle() {
        return title;
    }

    public GeoPoint getPoint() {
        return geoPoint;
    }
}

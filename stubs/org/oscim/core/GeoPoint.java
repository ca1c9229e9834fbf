package org.oscim.core;

import java.util.Date;

/**
 * Stand-in for the map renderer's GeoPoint in the modified copy the app was built on: a latitude
 * and longitude in microdegrees, plus the type and date of what the point marks.
 */
public class GeoPoint {
    public final int latitudeE6;
    public final int longitudeE6;
    /**
     * What the point marks ("location" or an event type); null for a plain point.
     */
    public String type;
    public Date date;

    public GeoPoint(double lat, double lon) {
        this.latitudeE6 = (int) Math.round(lat * 1E6);
        this.longitudeE6 = (int) Math.round(lon * 1E6);
    }

    public GeoPoint(double lat, double lon, String type, Date date) {
        this(lat, lon);
        this.type = type;
        this.date = date;
    }

    public double getLatitude() {
        return latitudeE6 / 1E6;
    }

    public double getLongitude() {
        return longitudeE6 / 1E6;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "[lat=" + getLatitude() + ",lon=" + getLongitude() + ",type=" + type + "]";
    }
}

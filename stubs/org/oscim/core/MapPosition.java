package org.oscim.core;

/**
 * Stand-in for the map renderer's MapPosition: the map centre as web Mercator x/y in [0, 1], the
 * scale (2^zoom), the bearing and the tilt in degrees.
 */
public class MapPosition {
    public double x;
    public double y;
    public double scale;
    public float bearing;
    public float tilt;
    /**
     * The whole zoom level of scale, kept in step by setScale.
     */
    public int zoomLevel;

    public MapPosition() {
        this.x = 0.5;
        this.y = 0.5;
        setScale(1);
    }

    public MapPosition(double latitude, double longitude, double scale) {
        setPosition(latitude, longitude);
        setScale(scale);
    }

    public void setPosition(double latitude, double longitude) {
        this.x = MercatorProjection.longitudeToX(longitude);
        this.y = MercatorProjection.latitudeToY(latitude);
    }

    public double getLatitude() {
        return MercatorProjection.toLatitude(y);
    }

    public double getLongitude() {
        return MercatorProjection.toLongitude(x);
    }

    public void setScale(double scale) {
        this.scale = scale;
        this.zoomLevel = (int) Math.floor(Math.log(scale) / Math.log(2));
    }

    public double getScale() {
        return scale;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void copy(MapPosition other) {
        this.x = other.x;
        this.y = other.y;
        this.bearing = other.bearing;
        this.tilt = other.tilt;
        setScale(other.scale);
    }

    @Override
    public String toString() {
        return "[lat=" + getLatitude() + ", lon=" + getLongitude() + ", scale=" + scale
                + ", zoom=" + zoomLevel + ", bearing=" + bearing + ", tilt=" + tilt + "]";
    }
}

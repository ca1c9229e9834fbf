package org.oscim.core;

/**
 * Stand-in for the map renderer's BoundingBox: the corners in microdegrees.
 */
public class BoundingBox {
    public final int minLatitudeE6;
    public final int minLongitudeE6;
    public final int maxLatitudeE6;
    public final int maxLongitudeE6;

    public BoundingBox(int minLatitudeE6, int minLongitudeE6, int maxLatitudeE6, int maxLongitudeE6) {
        this.minLatitudeE6 = minLatitudeE6;
        this.minLongitudeE6 = minLongitudeE6;
        this.maxLatitudeE6 = maxLatitudeE6;
        this.maxLongitudeE6 = maxLongitudeE6;
    }

    public double getMinLatitude() {
        return minLatitudeE6 / 1E6;
    }

    public double getMinLongitude() {
        return minLongitudeE6 / 1E6;
    }

    public double getMaxLatitude() {
        return maxLatitudeE6 / 1E6;
    }

    public double getMaxLongitude() {
        return maxLongitudeE6 / 1E6;
    }

    @Override
    public String toString() {
        return "BoundingBox [minLat=" + getMinLatitude() + ", minLon=" + getMinLongitude()
                + ", maxLat=" + getMaxLatitude() + ", maxLon=" + getMaxLongitude() + "]";
    }
}

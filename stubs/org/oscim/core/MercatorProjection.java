package org.oscim.core;

/**
 * Stand-in for the map renderer's MercatorProjection: web Mercator with the world as the unit
 * square, x growing east from longitude -180 and y growing south from the north edge.
 */
public final class MercatorProjection {
    public static final double LATITUDE_MAX = 85.05112877980659;

    private MercatorProjection() {
    }

    public static double longitudeToX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    public static double latitudeToY(double latitude) {
        double lat = Math.max(-LATITUDE_MAX, Math.min(LATITUDE_MAX, latitude));
        double sinLat = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI);
    }

    public static double toLongitude(double x) {
        return 360.0 * (x - 0.5);
    }

    public static double toLatitude(double y) {
        return 90 - 360 * Math.atan(Math.exp((y - 0.5) * (2 * Math.PI))) / Math.PI;
    }
}

package org.oscim.map;

import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.core.MercatorProjection;
import org.oscim.core.Point;
import org.oscim.core.Tile;

/**
 * Stand-in for the map renderer's Viewport: the map position shown on a screen of a given size,
 * with its limits, and the projection between screen pixels and geo points. The projection is web
 * Mercator at the position's scale (the world spans Tile.SIZE * scale pixels), turned by the
 * bearing around the map centre; tilt is kept but not projected. The map centre is at the
 * middle of the screen, moved down by the screen-centre pivot (see setMapScreenCenter).
 */
public class Viewport {
    private final Map mMap;
    private final MapPosition mPos = new MapPosition();
    private int mWidth;
    private int mHeight;
    private float mPivotY;
    private BoundingBox mLimit;
    private double mMinScale = 1;

    Viewport(Map map) {
        this.mMap = map;
    }

    public synchronized void getMapPosition(MapPosition out) {
        out.copy(mPos);
    }

    public void setMapPosition(MapPosition position) {
        MapPosition before;
        synchronized (this) {
            before = copy();
            mPos.copy(position);
            mPos.setBearing(normalize(position.bearing));
            limit();
        }
        changedFrom(before);
    }

    /**
     * Degrees clockwise that north is turned on screen.
     */
    public void setRotation(double degree) {
        MapPosition before;
        synchronized (this) {
            before = copy();
            mPos.setBearing(normalize((float) degree));
        }
        changedFrom(before);
    }

    public void setTilt(float tilt) {
        MapPosition before;
        synchronized (this) {
            before = copy();
            mPos.tilt = tilt;
        }
        changedFrom(before);
    }

    /**
     * Where the map centre sits, from -1 (top of the screen) through 0 (middle) to 1 (bottom).
     */
    public synchronized void setMapScreenCenter(float pivotY) {
        mPivotY = Math.max(-1, Math.min(1, pivotY));
    }

    /**
     * Keeps the map centre inside the box from now on.
     */
    public void setMapLimit(BoundingBox limit) {
        MapPosition before;
        synchronized (this) {
            before = copy();
            mLimit = limit;
            limit();
        }
        changedFrom(before);
    }

    /**
     * Keeps the scale at 2^zoomLevel or more from now on.
     */
    public void setMinZoomLevel(int zoomLevel) {
        MapPosition before;
        synchronized (this) {
            before = copy();
            mMinScale = Math.pow(2, zoomLevel);
            limit();
        }
        changedFrom(before);
    }

    public synchronized void setScreenSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * The geo point under the screen pixel (x, y).
     */
    public synchronized GeoPoint fromScreenPoint(float x, float y) {
        double worldSize = Tile.SIZE * mPos.scale;
        double dx = x - mWidth / 2.0;
        double dy = y - centreY();
        double rad = Math.toRadians(mPos.bearing);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        double mx = mPos.x + (dx * cos + dy * sin) / worldSize;
        double my = mPos.y + (-dx * sin + dy * cos) / worldSize;
        mx = mx - Math.floor(mx);
        my = Math.max(0, Math.min(1, my));
        return new GeoPoint(MercatorProjection.toLatitude(my), MercatorProjection.toLongitude(mx));
    }

    /**
     * The screen pixel of the geo point, written to out.
     */
    public synchronized void toScreenPoint(GeoPoint geoPoint, Point out) {
        double worldSize = Tile.SIZE * mPos.scale;
        double dx = (MercatorProjection.longitudeToX(geoPoint.getLongitude()) - mPos.x) * worldSize;
        double dy = (MercatorProjection.latitudeToY(geoPoint.getLatitude()) - mPos.y) * worldSize;
        double rad = Math.toRadians(mPos.bearing);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        out.x = mWidth / 2.0 + dx * cos - dy * sin;
        out.y = centreY() + dx * sin + dy * cos;
    }

    private double centreY() {
        return mHeight / 2.0 * (1 + mPivotY);
    }

    private MapPosition copy() {
        MapPosition position = new MapPosition();
        position.copy(mPos);
        return position;
    }

    private void limit() {
        if (mPos.scale < mMinScale)
            mPos.setScale(mMinScale);
        if (mLimit != null) {
            double minX = MercatorProjection.longitudeToX(mLimit.getMinLongitude());
            double maxX = MercatorProjection.longitudeToX(mLimit.getMaxLongitude());
            double minY = MercatorProjection.latitudeToY(mLimit.getMaxLatitude());
            double maxY = MercatorProjection.latitudeToY(mLimit.getMinLatitude());
            mPos.x = Math.max(minX, Math.min(maxX, mPos.x));
            mPos.y = Math.max(minY, Math.min(maxY, mPos.y));
        }
    }

    private void changedFrom(MapPosition before) {
        MapPosition now = new MapPosition();
        getMapPosition(now);
        if (now.x != before.x || now.y != before.y || now.scale != before.scale
                || now.bearing != before.bearing || now.tilt != before.tilt)
            mMap.positionChanged();
    }

    /**
     * The same angle in (-180, 180].
     */
    private static float normalize(float degree) {
        float d = degree % 360;
        if (d > 180)
            d -= 360;
        else if (d <= -180)
            d += 360;
        return d;
    }
}

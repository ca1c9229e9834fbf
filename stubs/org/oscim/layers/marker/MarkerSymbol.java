package org.oscim.layers.marker;

import org.oscim.backend.canvas.Bitmap;

/**
 * Stand-in for the map renderer's MarkerSymbol: a marker's bitmap and which point of the bitmap
 * sits on the marker's position.
 */
public class MarkerSymbol {
    public enum HotspotPlace {
        CENTER,
        BOTTOM_CENTER
    }

    private final Bitmap mBitmap;
    private final HotspotPlace mHotspot;

    public MarkerSymbol(Bitmap bitmap, HotspotPlace hotspot) {
        this.mBitmap = bitmap;
        this.mHotspot = hotspot;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public HotspotPlace getHotspot() {
        return mHotspot;
    }
}

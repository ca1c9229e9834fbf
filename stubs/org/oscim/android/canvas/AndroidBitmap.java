package org.oscim.android.canvas;

import org.oscim.backend.canvas.Bitmap;

/**
 * Stand-in for the map renderer's AndroidBitmap: a Bitmap backed by an Android bitmap.
 */
public class AndroidBitmap implements Bitmap {
    protected final android.graphics.Bitmap mBitmap;

    public AndroidBitmap(android.graphics.Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public android.graphics.Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public int getWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return mBitmap.getHeight();
    }
}

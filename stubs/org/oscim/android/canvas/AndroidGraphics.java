package org.oscim.android.canvas;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.oscim.backend.canvas.Bitmap;

/**
 * Stand-in for the map renderer's AndroidGraphics: turns Android drawables into map bitmaps.
 */
public final class AndroidGraphics {
    private AndroidGraphics() {
    }

    /**
     * Draws the drawable at its intrinsic size (at least 1x1) into a new ARGB bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height,
                android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new AndroidBitmap(bitmap);
    }
}

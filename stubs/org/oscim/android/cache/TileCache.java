package org.oscim.android.cache;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the map renderer's Android TileCache: where rendered tiles would be kept (a
 * database file in the given folder, or the app's cache folder) and how much of it may be used.
 * This stand-in renders no tiles, so nothing is written there.
 */
public class TileCache {
    private final File mCacheFile;
    private long mCacheSize;

    public TileCache(Context context, String cacheDirectory, String dbName) {
        File folder = cacheDirectory != null ? new File(cacheDirectory) : context.getCacheDir();
        this.mCacheFile = new File(folder, dbName);
    }

    /**
     * Size in bytes.
     */
    public void setCacheSize(long size) {
        this.mCacheSize = size;
    }
}

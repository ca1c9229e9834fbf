package org.oscim.tiling;

import org.oscim.android.cache.TileCache;

/**
 * Stand-in for the map renderer's TileSource: where a base map layer reads its tiles from.
 */
public abstract class TileSource {
    /**
     * Whether open() worked, and why not.
     */
    public static class OpenResult {
        public static final OpenResult SUCCESS = new OpenResult();

        private final boolean mSuccess;
        private final String mErrorMessage;

        private OpenResult() {
            this.mSuccess = true;
            this.mErrorMessage = null;
        }

        public OpenResult(String errorMessage) {
            this.mSuccess = false;
            this.mErrorMessage = errorMessage;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        @Override
        public String toString() {
            return mSuccess ? "OpenResult [success]" : "OpenResult [error: " + mErrorMessage + "]";
        }
    }

    protected TileCache mTileCache;

    public abstract OpenResult open();

    public abstract void close();

    public void setCache(TileCache cache) {
        this.mTileCache = cache;
    }
}

package com.velbeno.yangonmap.utils;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

/**
 * Unpacks a zip holding folders (the routes zip holds the graph folder) when subscribed; a failure
 * reaches the subscriber.
 */
public class FolderDecompress {

    private final String zipFile;
    private final String location;

    public FolderDecompress(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    public Completable unzip() {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                Decompress.extract(zipFile, location);
            }
        });
    }
}

package com.velbeno.yangonmap.utils;

import java.io.File;

public class YgnFile {

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}

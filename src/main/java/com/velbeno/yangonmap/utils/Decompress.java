/*
 * Extracts every entry of a zip archive into a target folder, rebuilding its folder structure.
 * unzip catches IOException and only prints it. extract, which is package-visible, throws it
 * instead, so callers that must see the failure use extract.
 */
package com.velbeno.yangonmap.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded zip file into a folder; a failure is only logged.
 */
public class Decompress {

    private final String zipFile;
    private final String location;

    public Decompress(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    public void unzip() {
        try {
            extract(zipFile, location);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every entry under location, making the folders the entries name.
     */
    static void extract(String zipFile, String location) throws IOException {
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
        try {
            // Entries are copied in 8192-byte chunks through one buffer reused across all entries.
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                // Entry names are joined to location as written, so an entry a/b.txt lands at
                // location/a/b.txt.
                File file = new File(location, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An archive may list a file without a separate directory entry for its folder, so
                // the parent folders are made before the file is opened.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so the outer loop goes on to the next entry.
                    while ((n = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Each output file is closed even when a write fails, before the error moves
                    // on to the outer finally.
                    out.close();
                }
            }
        } finally {
            // The archive stream is closed whether extraction finishes or throws.
            zin.close();
        }
    }
}

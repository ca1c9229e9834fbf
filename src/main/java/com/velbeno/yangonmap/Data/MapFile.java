/*
 * Works out where offline data files live and names them: storage_directory picks external storage
 * when it is mounted, or else the app's internal files directory, appends ygnmap, creates that
 * folder and caches it per instance.
 */
package com.velbeno.yangonmap.Data;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class MapFile {

    public static String DBFILE = "yangon_townships.db";
    public static String ROUTEFILE = "yangon.rtz";
    public String MAPFILE = "yangon.map";
    public String MAPFILE_ZG = "yangon_zg.map";

    private File storageLocation;
    private Context context;
    public MapFile(Context context){
        this.context = context;
    }

    public String getMapDBFile() {
        File file = new File(storage_directory(), DBFILE);
        return file.getAbsolutePath();
    }

    /**
     * True only for an existing regular entry, so a directory with the database's name does not
     * count.
     */
    public boolean mapDBExist() {

        File file = new File(storage_directory(), DBFILE);
        return !file.isDirectory() && file.exists();


    }

    private File getExternalOrInternal() {
        String state = Environment.getExternalStorageState();
        File storage;

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            storage = Environment.getExternalStorageDirectory();
        } else {
            storage = context.getFilesDir();
        }

        return storage;
    }

    public File storage_directory() {
        // Computed once per MapFile; a fresh instance checks the mount state again, so the chosen
        // root can differ between instances.
        if (storageLocation == null) {
            String directory = getExternalOrInternal().getAbsolutePath() + "/ygnmap";
            storageLocation = new File(directory);
            storageLocation.mkdirs();

        }
        return storageLocation;
    }
}

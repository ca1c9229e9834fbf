/*
 * Prepares the files the map screens need and parses bundled text assets. getGraphHopper and
 * getStorageMapFile each resolve a path inside a ygnmap folder, copying the data out of the APK
 * assets on first use. That folder is on external storage, or on internal storage when no external
 * media is mounted. readSVCS and readBusInfo parse tilde-separated asset files into maps keyed by
 * their first field. All of these use the injected context, so the FileManager must be injected
 * before any of their subscribe code runs.
 */
package com.velbeno.yangonmap.dev.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.LocationWrapperModel;
import com.velbeno.yangonmap.dev.data.model.ServicesCS;
import com.velbeno.yangonmap.utils.YgnFile;
import com.velbeno.zgunichooser.LocalStorage;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class FileManager {
    /**
     * Set by FileManager_MembersInjector; it stays null in an instance that is constructed but
     * never injected.
     */
    @Inject
    Context context;
    public String MAPFILE = "yangon.map";
    public static String DBFILE = "yangon_townships.db";
    public String MAPFILE_ZG = "yangon_zg.map";
    public String GRAPH = "yangon-gh";

    @Inject
    FileManager() {

    }

    /**
     * External storage is chosen only when its state is MEDIA_MOUNTED; a read-only or removed card
     * falls back to the app's private files directory.
     */
    private File getExternalOrInternal(Context context) {
        // Find the directory for the SD Card using the API
        // *Don't* hardcode "/sdcard"
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            return Environment.getExternalStorageDirectory();
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * Creates the ygnmap folder on demand. The result of mkdirs is ignored, so a failure only
     * shows up later when files inside it are opened.
     */
    private File getStorageLocation(Context context) {
        String path = getExternalOrInternal(context).getAbsolutePath() + "/ygnmap";
        File storageLocation = new File(path);
        if (!storageLocation.exists())
            storageLocation.mkdirs();
        return storageLocation;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so callers
     * close them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Emits the absolute path of the graph folder. An existing directory is used as it is, without
     * checking its contents. Otherwise the asset folder is copied; if any file fails, the partial
     * folder is deleted and FileNotFoundException is emitted.
     */
    public final Maybe<String> getGraphHopper() {
        return Maybe.create(new MaybeOnSubscribe<String>() {
            @Override
            public void subscribe(MaybeEmitter<String> e) throws Exception {
                File filed = new File(getStorageLocation(context), GRAPH);
                if (filed.isDirectory() && filed.exists()) {
                    e.onSuccess(filed.getAbsolutePath());
                    e.onComplete();
                } else {
                    filed.mkdirs();
                    boolean success = copyAssetFolder(context.getAssets(), "yangon-gh", getStorageLocation(context).getAbsolutePath() + "/yangon-gh");
                    if (success) {
                        e.onSuccess(filed.getAbsolutePath());
                        e.onComplete();
                    } else {
                        YgnFile.deleteAll(filed);
                        e.onError(new FileNotFoundException());
                    }

                }

            }
        });
    }

    private boolean copyAssetFolder(AssetManager assetManager,
                                    String fromAssetPath, String toPath) {
        try {
            // Only the direct entries of the asset folder are copied, each opened as a single
            // file. A nested subfolder therefore fails in copyAsset and makes the result false.
            String[] files = assetManager.list(fromAssetPath);
            boolean res = true;

            new File(toPath).mkdirs();

            // &= keeps the loop going after a failure so every file is still attempted, while a
            // single false makes the overall result false.
            for (String file : files)
                res &= copyAsset(assetManager,
                        fromAssetPath + "/" + file,
                        toPath + "/" + file);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean copyAsset(AssetManager assetManager,
                              String fromAssetPath, String toPath) {
        try {
            InputStream in = assetManager.open(fromAssetPath);
            new File(toPath).createNewFile();
            OutputStream out = new FileOutputStream(toPath);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses yangon_zg.map when LocalStorage.currentFont() returns 2 and yangon.map otherwise. The
     * chosen asset is copied to storage only when no file of that name exists yet; an existing
     * file is reused without further checks.
     */
    public final Maybe<String> getStorageMapFile() {
        return Maybe.create(new MaybeOnSubscribe<String>() {
            @Override
            public void subscribe(MaybeEmitter<String> emitter) throws Exception {
                File filed;
                if (LocalStorage.currentFont() == 2)
                    filed = new File(getStorageLocation(context), MAPFILE_ZG);
                else
                    filed = new File(getStorageLocation(context), MAPFILE);
                if (!filed.exists()) {
                    AssetManager assetManager = context.getAssets();
                    try {
                        InputStream in;
                        OutputStream out;

                        if (LocalStorage.currentFont() == 2) {
                            in = assetManager.open(MAPFILE_ZG);
                            out = new FileOutputStream(getStorageLocation(context).toString() + "/" + MAPFILE_ZG);
                        } else {
                            in = assetManager.open(MAPFILE);
                            out = new FileOutputStream(getStorageLocation(context).toString() + "/" + MAPFILE);
                        }


                        copyFile(in, out);
                        in.close();
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        // The partial copy is removed so the next subscription copies again
                        // instead of finding a file that already exists.
                        filed.delete();
                        emitter.onError(e);
                    }
                }
                emitter.onSuccess(filed.getAbsolutePath());
            }
        });
    }


    /**
     * Reading and parsing run on the io scheduler because of subscribeOn.
     */
    public Observable<HashMap<String,ServicesCS>> readSVCS() {
        return Observable.create(new ObservableOnSubscribe<HashMap<String,ServicesCS>>() {
            // The map belongs to this OnSubscribe object, so every subscription to the same
            // Observable adds into one map. A line whose key already exists replaces the earlier
            // entry.
            HashMap<String,ServicesCS> list = new HashMap<>();

            @Override
            public void subscribe(ObservableEmitter<HashMap<String,ServicesCS>> e) throws Exception {

                // Any IOException or parse exception thrown in this method reaches the subscriber
                // through onError, because Observable.create catches exceptions thrown by
                // subscribe.
                InputStream asset = context.getAssets().open("svcs.txt");
                BufferedReader in =
                        new BufferedReader(new InputStreamReader(asset, "UTF-8"));
                String str;
                while ((str = in.readLine()) != null) {
                    String[] fields = str.split("~");
                    ArrayList<LocationWrapperModel> loca_list = new ArrayList<>();

                    // Fields from index 2 onward are lat,lon pairs. For example,
                    // "K~N~16.8,96.1~16.9,96.2" becomes key "K", with "N" as the first ServicesCS
                    // argument and two LocationWrapperModel points.
                    for (int i = 2; i < fields.length; i++) {
                        String[] lat_lon = fields[i].split(",");

                        LocationWrapperModel locationWrapperModel = new LocationWrapperModel(Double.parseDouble(lat_lon[0]),
                                Double.parseDouble(lat_lon[1]));
                        loca_list.add(locationWrapperModel);
                    }
                    list.put(fields[0],new ServicesCS(fields[1], fields[0], loca_list));
                }

                in.close();
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Built like readSVCS and run on the io scheduler, but each line needs at least six fields.
     * Field 0 is both the map key and an int, fields 3 and 4 are doubles, fields 2 and 1 are
     * passed as strings, and field 5 is split on commas. A short line or a non-numeric value ends
     * the stream through onError.
     */
    public Observable<HashMap<String,BusInfo>> readBusInfo() {
        return Observable.create(new ObservableOnSubscribe<HashMap<String,BusInfo>>() {
            HashMap<String,BusInfo> list = new HashMap<>();

            @Override
            public void subscribe(ObservableEmitter<HashMap<String,BusInfo>> e) throws Exception {
                try {
                    InputStream asset = context.getAssets().open("bus_info.txt");
                    BufferedReader in =
                            new BufferedReader(new InputStreamReader(asset, "UTF-8"));
                    String str;
                    while ((str = in.readLine()) != null) {
                        String[] fields = str.split("~");
                        ArrayList<String> stringlist = new ArrayList<>();
                        // String.split drops trailing empty strings, so "a,b," yields two entries,
                        // while an empty field 5 yields one empty string.
                        for (String data : fields[5].split(",")) {
                            stringlist.add(data);
                        }
                        list.put(fields[0],new BusInfo(Integer.parseInt(fields[0]), Double.parseDouble(fields[3]), Double.parseDouble(fields[4])
                                , fields[2], fields[1], stringlist));
                    }
                    in.close();
                    e.onNext(list);
                    e.onComplete();
                }
                catch ( Exception error)
                {
                    e.onError(error);
                }

            }
        }).subscribeOn(Schedulers.io());
    }

}

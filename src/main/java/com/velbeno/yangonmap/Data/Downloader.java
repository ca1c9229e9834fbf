/*
 * Downloads packed offline data files and installs them into the app storage directory, exposing
 * each job as an RxJava Completable. Each download method builds a Completable whose subscribe
 * step gets the storage root from MapFile, makes sure a temporary folder exists beneath it, and
 * starts a FileDownloader task with five automatic retries that saves the packed file there. The
 * listener's completed callback unpacks the archive, copies the needed output into the storage
 * root and then completes the emitter, while its error callback forwards the failure. The injected
 * context must be set before any method runs, since MapFile and the toasts use it.
 */
package com.velbeno.yangonmap.Data;

import android.content.Context;
import android.widget.Toast;

import com.velbeno.yangonmap.dev.data.FileManager;
import com.velbeno.yangonmap.utils.Decompress;
import com.velbeno.yangonmap.utils.FileListener;
import com.velbeno.yangonmap.utils.FolderDecompress;
import com.velbeno.yangonmap.utils.YgnFile;
import com.velbeno.zgunichooser.LocalStorage;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import es.dmoral.toasty.Toasty;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

public class Downloader {

    @Inject
    FileManager fileManager;
    /**
     * Null until Downloader_MembersInjector runs, so instances should be obtained through
     * Downloader_Factory rather than the bare constructor.
     */
    @Inject
    Context context;

    @Inject
    public Downloader() {

    }

    public interface DownloaderCompletion {
    }

    /**
     * Picks the unit from the base-1024 logarithm truncated to an int: for 1536, 3.19/3.01 ≈ 1.06
     * gives index 1, and 1536/1024 formats as "1.5 KB"; 500 stays at index 0 as "500 B". Zero or
     * negative sizes return "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Nothing runs until subscription, and every subscription starts a new download of the URL
     * passed in fileName.
     */
    public Completable downloadMap(final String fileName) {

        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {

                // The label is handed to FileListener, and the fixed name is the one the archive
                // is saved under in the temporary folder.
                String file = "Offline Maps";
                String downloadedfile = "ygntmp.mpz";

                final MapFile mapFile = new MapFile(context);
                final String storage_dir = mapFile.storage_directory().toString();
                final String dir = storage_dir + "/ygnmap_tmp";

                File f = new File(dir);
                // mkdir creates only one level; that works because storage_directory() has already
                // made the parent with mkdirs.
                if (!f.exists() && !f.isDirectory()) {
                    f.mkdir();
                }

                FileDownloader.getImpl().create(fileName)
                        .setAutoRetryTimes(5)
                        .setPath(dir + "/" + downloadedfile)
                        .setListener(new FileListener(context, 10, file) {

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                super.error(task, e);

                                // The base listener's own error handling runs before the
                                // Completable fails with the download exception.
                                emitter.onError(e);
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                super.completed(task);

                                //unziping
                                Decompress zip = new Decompress(task.getPath(), storage_dir + "/ygnmap_tmp/");
                                // Extracts into the same temporary folder that holds the archive,
                                // so the map file is read from there next.
                                zip.unzip();

                                // Only one map variant is installed: MAPFILE_ZG when
                                // LocalStorage.currentFont() returns 2, MAPFILE for any other
                                // value; the copy overwrites any existing file of that name in the
                                // storage root.
                                try {

                                    //copying map file to the root directory
                                    if (LocalStorage.currentFont() == 2) {
                                        FileUtils.copyFile(new File(storage_dir + "/ygnmap_tmp/" + mapFile.MAPFILE_ZG), new File(storage_dir + "/" + mapFile.MAPFILE_ZG));
                                    } else {
                                        FileUtils.copyFile(new File(storage_dir + "/ygnmap_tmp/" + mapFile.MAPFILE), new File(storage_dir + "/" + mapFile.MAPFILE));
                                    }

                                    // Removes the whole temporary folder, archive and extracted
                                    // files alike; downloadSearch uses the same folder name, while
                                    // downloadRoutes uses a separate one, so this cleanup cannot
                                    // remove its files.
                                    FileUtils.deleteDirectory(new File(storage_dir + "/ygnmap_tmp/"));

                                    // The emitter completes before the toast is shown; if the copy
                                    // or delete fails, the catch below calls onError instead.
                                    emitter.onComplete();
                                    Toasty.success(context, "Download Completed", Toast.LENGTH_SHORT, true).show();


                                } catch (IOException ioe) {
                                    ioe.printStackTrace();
                                    emitter.onError(ioe);
                                }
                            }


                        }).start();
            }

        });


    }

    /**
     * Same flow as downloadMap but for the search database archive; here the unzip also sits
     * inside the try, and any Exception, not only IOException, fails the Completable.
     */
    public Completable downloadSearch(final String fileName) {


        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {

                String file = "Search Database";
                String downloadedfile = "yangon_townships.dbz";

                MapFile mapFile = new MapFile(context);
                final String storage_dir = mapFile.storage_directory().toString();
                final String dir = storage_dir + "/ygnmap_tmp";

                File f = new File(dir);
                if (!f.exists() && !f.isDirectory()) {
                    f.mkdir();
                }

                FileDownloader.getImpl().create(fileName)
                        .setPath(dir + "/" + downloadedfile)
                        .setAutoRetryTimes(5)
                        .setListener(new FileListener(context, 10, file) {

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                super.error(task, e);
                                emitter.onError(e);

                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                super.completed(task);

                                try {
                                    Decompress zip = new Decompress(task.getPath(), storage_dir + "/ygnmap_tmp/");
                                    zip.unzip();

                                    // DBFILE is a static name on MapFile, so no font check
                                    // applies; the extracted database replaces any copy in the
                                    // storage root.
                                    FileUtils.copyFile(new File(storage_dir + "/ygnmap_tmp/" + MapFile.DBFILE), new File(storage_dir + "/" + MapFile.DBFILE));
                                    FileUtils.deleteDirectory(new File(storage_dir + "/ygnmap_tmp/"));
                                    emitter.onComplete();
                                    Toasty.success(context, "Download Completed", Toast.LENGTH_SHORT, true).show();

                                } catch (Exception ioe) {
                                    emitter.onError(ioe);
                                    ioe.printStackTrace();
                                }
                            }
                        }).start();
            }
        });
    }

    /**
     * Routing data is unpacked by FolderDecompress, whose unzip returns its own Completable, so
     * installation continues in that observer's onComplete rather than directly in the listener.
     */
    public Completable downloadRoutes(String fileName) {

        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {

                String file = "Routing Database";
                String downloadedfile = "yangon.rtz";

                final MapFile mapFile = new MapFile(context);
                final String storage_dir = mapFile.storage_directory().toString();
                // This temporary folder is separate from the one that downloadMap and
                // downloadSearch create and then delete as a whole.
                final String dir = storage_dir + "/ygnmap_tmp_gh";

                File f = new File(dir);
                if (!f.exists() && !f.isDirectory()) {
                    f.mkdir();
                }

                FileDownloader.getImpl().create(fileName)
                        .setAutoRetryTimes(5)
                        .setPath(dir + "/" + downloadedfile)
                        .setListener(new FileListener(context, 10, file) {

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                super.error(task, e);
                                emitter.onError(e);
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                super.completed(task);
                                unziping();

                                FolderDecompress zip = new FolderDecompress(task.getPath(), storage_dir + "/ygnmap_tmp_gh/");

                                // An extraction failure goes straight to the outer emitter's
                                // onError.
                                zip.unzip().subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {

                                        try {

                                            File copyToPath = new File(storage_dir);
                                            File copyFromPath = new File(storage_dir + "/ygnmap_tmp_gh");

                                            // Copies every entry of the temporary folder into the
                                            // storage root, which at this point still includes the
                                            // downloaded archive, saved under the same name as
                                            // MapFile.ROUTEFILE.
                                            FileUtils.copyDirectory(copyFromPath, copyToPath);

                                            YgnFile.deleteAll(new File(task.getPath()));

                                            done();
                                            Toasty.success(context, "Download Completed", Toast.LENGTH_SHORT, true).show();

                                        } catch (Exception ioe) {
                                            ioe.printStackTrace();
                                            YgnFile.deleteAll(new File(task.getPath()));

                                            emitter.onError(ioe);
                                        }
                                        emitter.onComplete();

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emitter.onError(e);

                                    }
                                });
                            }


                        }).start();
            }
        });
    }

}

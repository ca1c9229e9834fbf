/*
 * Mirrors one download's lifecycle into a single system notification, updated in place through a
 * reused builder and id. The progress callback sets a determinate bar and a size text. The other
 * stages clear the bar and change only the text; started and error also show a toast. unziping and
 * done are not download callbacks; callers invoke them after the download to report extraction and
 * completion on the same notification.
 */
package com.velbeno.yangonmap.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.velbeno.yangonmap.Data.Downloader;
import com.velbeno.yangonmap.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import es.dmoral.toasty.Toasty;

public class FileListener extends FileDownloadListener {
    NotificationManager mNotifyManager;
    /**
     * The title and icon are set once in the constructor, so each stage only changes the text and
     * the progress bar.
     */
    final NotificationCompat.Builder mBuilder;
    /**
     * Each notify uses this id, so every update replaces the previous notification instead of
     * adding a new one.
     */
    private int id = 0;
    private Context context;

    public FileListener(Context context, int id, String file){
        this.context = context;
        this.id = id;
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(file)
                .setContentText("Download in progress")
                .setSmallIcon(R.mipmap.ic_noti);
    }

    /**
     * The warn, pending and paused callbacks leave the notification as it is.
     */
    @Override
    protected void warn(BaseDownloadTask task) {

    }


    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        // setProgress(0, 0, false) removes the progress bar, since a maximum of 0 that is not
        // indeterminate shows no bar.
        mBuilder.setContentText("Download Connected").setProgress(0, 0, false);
        mNotifyManager.notify(id, mBuilder.build());
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void unziping(){
        mBuilder.setContentText("Extracting Route files").setProgress(0, 0, false);
        mNotifyManager.notify(id, mBuilder.build());
    }
    public void done(){
        mBuilder.setContentText("Completed").setProgress(0, 0, false);
        mNotifyManager.notify(id, mBuilder.build());
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {    }

    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
        super.blockComplete(task);
        // Acts only when the task reports an error cause; it then shows the same text and toast as
        // started.
        if (task.getErrorCause() != null) {
            mBuilder.setContentText("Download Starting").setProgress(0, 0, false);
            mNotifyManager.notify(id, mBuilder.build());
            Toasty.info(context, "Download Staring", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        mBuilder.setContentText("Download Error").setProgress(0, 0, false);
        mNotifyManager.notify(id, mBuilder.build());
        Toast.makeText(context, "Download Error", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void started(BaseDownloadTask task) {
        super.started(task);
        mBuilder.setContentText("Download Starting").setProgress(0, 0, false);
        mNotifyManager.notify(id, mBuilder.build());
        Toasty.info(context, "Download Staring", Toast.LENGTH_SHORT, true).show();
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        mBuilder.setContentText("Download complete").setProgress(0, 0, false);
        mNotifyManager.notify(id, mBuilder.build());
    }
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The maximum is totalBytes and the current value is soFarBytes. For example, 512 of 2048
        // bytes shows a bar one quarter full.
        mBuilder.setProgress(totalBytes, soFarBytes, false);
        mBuilder.setContentText(Downloader.getFileSize(soFarBytes)+"/"+Downloader.getFileSize(totalBytes));
        mNotifyManager.notify(id, mBuilder.build());
    }
}

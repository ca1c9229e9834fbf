/*
 * Helpers that check for the offline search database and offer to download it. The injected map
 * use case does the download. The Yes button starts fetching the file set with id DB, subscribing
 * on the io scheduler with a default observer, so the result is not handled here.
 */
package com.velbeno.yangonmap.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.velbeno.yangonmap.Data.MapFile;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.Dismiss;
import com.velbeno.yangonmap.dev.data.source.usecase.map.MapUseCase;
import com.velbeno.yangonmap.dev.rx.DefaultObserver;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DialogUtils {
    MapUseCase mapUseCase;
    @Inject DialogUtils(MapUseCase mapSource){
        this.mapUseCase = mapSource;
    }

    /**
     * Returns true only when the map database file exists. If the file is missing and
     * App.isSearchDownloading is set, it shows a toast and returns false. If the file is missing
     * and no download is flagged, it returns false without any message.
     */
    public boolean showDialogIfSearchNotExists(final Context context){
        boolean exists = false;
        MapFile mfile = new MapFile(context);

        if (!mfile.mapDBExist() && App.isSearchDownloading) {
            Toast.makeText(context, "Search database downloading in progress", Toast.LENGTH_LONG).show();
        } else if (mfile.mapDBExist())
            exists = true;

        return exists;
    }

    /**
     * Builds the dialog but does not show it; the caller must call show. No calls the Dismiss
     * callback and then closes the dialog. Yes only starts the download and does not call the
     * callback.
     */
    public AlertDialog showDialog(Context context,final Dismiss dismiss) {

        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle("Download Database");
        adb.setMessage("There is no database and do you want to download ?");

        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dismiss.onDismiss();
                dialog.dismiss();
            }
        });

        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String id = "DB";
                mapUseCase.downloadFiles(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new DefaultObserver<>());
            }
        });
        AlertDialog alertDialog = adb.create();
        // Touches outside the dialog do not close it; the user must choose one of the buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
}

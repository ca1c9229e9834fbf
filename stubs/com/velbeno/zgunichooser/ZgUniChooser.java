// Stand-in for the font chooser library's com.velbeno.zgunichooser.ZgUniChooser: a dialog asking
// whether the phone shows Myanmar text in Zawgyi or in Unicode, saving the answer in LocalStorage.
package com.velbeno.zgunichooser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public final class ZgUniChooser {

    private static final String TAG = "zgunichooser";

    public interface CallBack {
        void onDialogDissmiss();
    }

    private ZgUniChooser() {
    }

    public static void init(Context context) {
        LocalStorage.init(context);
    }

    /**
     * Shows the chooser. It cannot be cancelled: it closes when Zawgyi or Unicode is chosen, after
     * the choice is saved, and then calls the callback. The dialog fragment's tag is
     * "zgunichooser".
     */
    public static void showDialog(FragmentManager fragmentManager, CallBack callBack) {
        ChooserDialog dialog = new ChooserDialog();
        dialog.callBack = callBack;
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }

    public static class ChooserDialog extends DialogFragment {

        CallBack callBack;
        private boolean chosen;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle("Choose your font")
                    .setMessage("Does your phone show Myanmar text in Zawgyi or in Unicode?")
                    .setPositiveButton("Zawgyi", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LocalStorage.save(true);
                            chosen = true;
                        }
                    })
                    .setNegativeButton("Unicode", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LocalStorage.save(false);
                            chosen = true;
                        }
                    })
                    .create();
        }

        /**
         * The callback runs once a choice closed the dialog, not when the dialog only goes away
         * with its activity.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (chosen && callBack != null) {
                callBack.onDialogDissmiss();
                callBack = null;
            }
        }
    }
}

/*
 * Checks and requests, as one set, the fine location, coarse location and external storage write
 * permissions for the given Activity. hasPermissions is true only when every one is granted.
 * requestPermissions asks for all three at once, and the answer comes back to the activity's
 * permission result callback tagged with REQUEST_CODE.
 */
package com.velbeno.yangonmap.dev.domain.di.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The location and storage permissions the app needs, asked for with request code 10.
 */
public class Permissions {

    public static final int REQUEST_CODE = 10;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final Activity activity;

    public Permissions(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermissions() {
        // Stops at the first permission that is not granted, so one denial makes the whole check
        // false.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
    }
}

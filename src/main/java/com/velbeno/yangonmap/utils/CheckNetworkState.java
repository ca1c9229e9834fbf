/*
 * Static helpers that ask system services whether a network connection is up and whether the
 * device has a named location provider.
 */
package com.velbeno.yangonmap.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkState {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline; a network that exists
        // but is not yet connected also gives false.
        return info != null && info.isConnected();
    }

    /**
     * Whether the device has the named location provider at all, enabled or not.
     */
    public static boolean isProviderSupported(Context context, String provider) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as unsupported. Otherwise a disabled provider still
        // counts as supported.
        return lm != null && lm.getAllProviders().contains(provider);
    }
}

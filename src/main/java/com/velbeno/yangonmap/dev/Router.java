/*
 * Builds the Intents for the settings, location-chooser and navigation screens by delegating to
 * each activity's static getIntent. It only returns the Intent, so the caller must start it. The
 * @Inject constructor lets the component supply a Router.
 */
package com.velbeno.yangonmap.dev;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.velbeno.yangonmap.dev.presentation.chooselocation.ChooseLocationActivity;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.dev.presentation.settings.SettingsActivity;

import javax.inject.Inject;

public class Router
{

    @Inject
    public Router() {
    }

    public Intent routeToSettings(@NonNull Context context) {
        return SettingsActivity.getIntent(context);
    }

    /**
     * type and currentLocation are passed unchanged to ChooseLocationActivity.getIntent.
     */
    public Intent routeToChooseLocation(@NonNull Context context,String type,boolean currentLocation) {
        return ChooseLocationActivity.getIntent(context,type,currentLocation);
    }
    public Intent routeToNavigation(@NonNull Context context) {
        return NavigationActivity.getIntent(context);
    }

}

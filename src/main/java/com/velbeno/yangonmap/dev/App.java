/*
 * Sets up the app's libraries at startup, applies the bundled font to the system typefaces, wipes
 * the default Realm once, and installs a sync configuration for a logged-in user whose session is
 * still valid. It then builds the dependency graph that fills activityComponentBuilders and
 * preference. Activities reach their component builders through get(Context) and
 * getActivityComponentBuilder. The static context assigned first in onCreate is what getContext
 * and getLocationByProvider rely on, so neither works before onCreate runs.
 */
package com.velbeno.yangonmap.dev;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.Toast;

import com.velbeno.yangonmap.dev.data.model.BusInfoServices;
import com.velbeno.yangonmap.dev.domain.di.component.ActivityComponentBuilder;
import com.velbeno.yangonmap.dev.domain.di.component.AppComponent;
import com.velbeno.yangonmap.dev.domain.di.component.DaggerAppComponent;
import com.velbeno.yangonmap.dev.domain.di.component.HasActivitySubcomponentBuilders;
import com.velbeno.yangonmap.dev.domain.di.modules.AppModule;
import com.velbeno.yangonmap.dev.presentation.map.direction.DirectionFragment;
import com.velbeno.yangonmap.dev.presentation.splashScreen.SplashScreen;
import com.velbeno.yangonmap.utils.CheckNetworkState;
import com.velbeno.yangonmap.utils.FontsOverride;
import com.velbeno.zgunichooser.ZgUniChooser;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.leakcanary.LeakCanary;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.SyncConfiguration;
import io.realm.SyncUser;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

public class App extends MultiDexApplication implements HasActivitySubcomponentBuilders {
    /**
     * Assigned at the start of onCreate and read by getContext and getLocationByProvider; it stays
     * null until then.
     */
    public static Context context;
    public static BusInfoServices bis = null;
    public static boolean isSearchDownloading = false;
    public static boolean isMapDownloading = false;
    /**
     * Filled by appComponent.inject at the end of onCreate, and getActivityComponentBuilder
     * depends on it being filled.
     */
    @Inject
    public Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>> activityComponentBuilders;
    /**
     * First assigned directly in onCreate for the Realm wipe check, then replaced by the
     * component's instance when appComponent.inject runs.
     */
    @Inject
    SharedPreferences preference;
    /**
     * volatile, so a fix written by setLocation on one thread is seen by getBestLocation on
     * another.
     */
    volatile Location location = null;
    private AppComponent appComponent;


    /**
     * Casts the application context, so any Context belonging to this app can be passed.
     */
    public static HasActivitySubcomponentBuilders get(Context context) {
        return ((HasActivitySubcomponentBuilders) context.getApplicationContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;


        FileDownloader.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        ZgUniChooser.init(this);
        FontsOverride.setDefaultFont(getApplicationContext(), "DEFAULT", "fonts/pyidaungsu.ttf");
        FontsOverride.setDefaultFont(getApplicationContext(), "MONOSPACE", "fonts/pyidaungsu.ttf");
        FontsOverride.setDefaultFont(getApplicationContext(), "SERIF", "fonts/pyidaungsu.ttf");
        FontsOverride.setDefaultFont(getApplicationContext(), "SANS_SERIF", "fonts/pyidaungsu.ttf");

        // LeakCanary's separate heap-analysis process skips this whole block, so it gets no Realm
        // setup, no component and no injection.
        if (!LeakCanary.isInAnalyzerProcess(this)) {

            preference = getContext()
                    .getSharedPreferences("SHARED", Context.MODE_PRIVATE);

            boolean isDeleted = preference.getBoolean(SplashScreen.DB_DELETED, false);
            // The flag is written only after the wipe commits, so deleteAll runs on the first
            // launch and is skipped afterwards.
            if (!isDeleted) {
                Realm.init(this);
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.deleteAll();
                realm.commitTransaction();
                realm.close();

                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean(SplashScreen.DB_DELETED, true);
                editor.apply();
            }

            LeakCanary.install(this);

            // Initialize Realm
            Realm.init(this);

            // Realm.init just above runs on every launch, because the wipe block is skipped after
            // the first one. An invalid cached user is logged out here, so the check below passes
            // only for a user whose session is still valid.
            if (SyncUser.currentUser() != null && !SyncUser.currentUser().isValid())
                SyncUser.currentUser().logout();
            // The sync configuration is installed, and the "config" flag set, only when a valid
            // user is still logged in from an earlier launch.
            if (SyncUser.currentUser() != null && SyncUser.currentUser().isValid()) {
                SyncConfiguration configuration = new SyncConfiguration.Builder(
                        SyncUser.currentUser(),
                        "realms://203.0.113.10:9080/~/event_affairs"
                ).build();

                // Use this configuration to open the Realm
                Realm.setDefaultConfiguration(configuration);

                SharedPreferences pref = getSharedPreferences("SHARED", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("config", true);
                editor.apply();

            }


            // The component is built after Realm is configured, and inject then overwrites
            // preference with the component's instance.
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
            DirectionFragment.getInstance();
            appComponent.inject(this);

        }
    }

    public Context getContext() {
        return context;
    }


    @Override
    public ActivityComponentBuilder getActivityComponentBuilder(Class<? extends Activity> activityClass) {
        return activityComponentBuilders
                .get(activityClass)
                .get();
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }


    /**
     * Returns the first non-null of three sources, in this order: the GPS last known fix, the fix
     * stored through setLocation, then the network last known fix. When all three are null, a
     * warning toast asks the user to turn on GPS, and null is returned.
     */
    public Location getBestLocation() {


        Location gpslocation = getLocationByProvider(GPS_PROVIDER);
        Location networkLocation =
                getLocationByProvider(NETWORK_PROVIDER);
        // if we have only one location available, the choice is easy
        if (gpslocation != null) {
            return gpslocation;
        } else if (getLocation() != null) {
            return getLocation();
        } else if (networkLocation != null) {
            return networkLocation;
        }

        Toasty.warning(getContext(), "Sorry we can't detect your location." +
                "Can you open GPS?", Toast.LENGTH_SHORT, true).show();

        // if there are both values use the latest one
        if (gpslocation != null && networkLocation != null) {
            if (gpslocation.getTime() > networkLocation.getTime()) {
                Log.d("PlusOneDummyView", "Both are old, returning gps(newer)");
                return gpslocation;
            } else {
                Log.d("PlusOneDummyView", "Both are old, returning network(newer)");
                return networkLocation;
            }

        }

        return networkLocation;
    }

    /**
     * Returns null when CheckNetworkState reports the provider unsupported or when the provider is
     * disabled. It also returns null when LocationManager rejects the provider name with
     * IllegalArgumentException, which is only logged.
     */
    public Location getLocationByProvider(String provider) {

        Location location = null;
        if (!CheckNetworkState.isProviderSupported(context.getApplicationContext(), provider)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        try {
            if (locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        } catch (IllegalArgumentException e) {
            Log.d("PlusOneDummyView", "Cannot acces Provider " + provider);
        }

        return location;
    }
}

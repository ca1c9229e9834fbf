package com.velbeno.yangonmap;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velbeno.yangonmap.dev.presentation.map.direction.DirectionFragment;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.dev.presentation.splashScreen.SplashScreen;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import fbplaces.PlacesSearch;
import org.oscim.android.MapView;
import org.oscim.map.Map;
import mapservice.MapService;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs the app as a device would: the two servers on this machine, storage mounted, a known
 * location, and the launcher activity driven through to the map screen.
 */
public class AppDriver {

    public static final double SULE_LAT = 16.7747, SULE_LON = 96.1588;
    private static HttpServer mapService, places;

    /** Starts the map service and the places search once, and points the app at them. */
    public static void servers() throws Exception {
        if (mapService == null) {
            mapService = MapService.start(0, new File("stubs/mapservice/data"), new File("src/main/assets"));
            places = PlacesSearch.start(0, new File("stubs/fbplaces"));
        }
        System.setProperty("yangonmap.mapservice.url", "http://127.0.0.1:" + mapService.getAddress().getPort());
        System.setProperty("yangonmap.fb.url", "http://127.0.0.1:" + places.getAddress().getPort());
    }

    /** Storage mounted, the app's permissions granted, and the GPS fix at Sule Pagoda. */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        moveTo(SULE_LAT, SULE_LON);
        // the system hosts FileDownloader's download service for the app to bind
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download)
                .create().get().onBind(download);
        shadowOf(app).setComponentNameAndServiceForBindService(download.getComponent(), binder);
        // both processes share this JVM: the service's status messages go straight to the app's side
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    public static void moveTo(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location);
    }

    /** Runs the main looper until the condition holds, letting background work go on. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The launcher activity through to the map screen, with the map loaded. */
    public static NavigationActivity start() throws Exception {
        leaveMapScreen();
        servers();
        device();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // the font chooser of the first run: Unicode
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = waitForStarted(splash);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        waitFor(() -> map(navigation).layers().size() > 10);
        return navigation;
    }

    public static Map map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).map();
    }

    public static Intent waitForStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The visible views that have an id or a text, one per line, indented by depth. */
    public static String screen(View view) {
        StringBuilder sb = new StringBuilder();
        dump(view, 0, sb);
        return sb.toString();
    }

    private static void dump(View view, int depth, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view.getId() > 0 || text.length() > 0) {
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
            sb.append(new String(new char[depth]).replace('\0', ' ')).append(id)
                    .append(text.length() > 0 ? ": " + text : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), depth + 1, sb);
            }
        }
    }

    /**
     * Closes the map screen an earlier start left open, as leaving the app does: its shared
     * InstructionsFragment (DirectionFragment.getInstance) can be shown by one screen at a time.
     */
    private static void leaveMapScreen() {
        Fragment shared = DirectionFragment.getInstance();
        if (shared.isAdded()) {
            shared.getFragmentManager().beginTransaction().remove(shared).commitNow();
        }
    }
}

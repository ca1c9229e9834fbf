package com.velbeno.yangonmap;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.sun.net.httpserver.HttpServer;
import com.velbeno.yangonmap.Data.Downloader;
import com.velbeno.yangonmap.Data.MapFile;
import com.velbeno.yangonmap.Data.Downloader_Factory;
import com.velbeno.yangonmap.Data.Downloader_MembersInjector;
import com.velbeno.yangonmap.database.BusStopsHelper;
import com.velbeno.yangonmap.dev.data.FileManager;
import com.velbeno.yangonmap.dev.data.FileManager_Factory;
import com.velbeno.yangonmap.dev.data.FileManager_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.DataSource_Factory;
import com.velbeno.yangonmap.dev.data.source.DataSource_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.local.LocalSource;
import com.velbeno.yangonmap.dev.data.source.local.LocalSource_Factory;
import com.velbeno.yangonmap.dev.data.source.local.LocalSource_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteSource;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteSource_Factory;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteSource_MembersInjector;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.presentation.map.direction.DirectionFragment;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.utils.YgnFile;
import com.facebook.login.LoginManager;
import com.velbeno.yangonmap.dev.presentation.splashScreen.SplashScreen;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import fbplaces.PlacesSearch;
import org.oscim.android.MapView;
import org.oscim.map.Map;
import mapservice.MapService;

import io.realm.SyncUser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs the app as a device would: the two servers on this machine, storage mounted, a known
 * location, and the launcher activity driven through to the map screen.
 */
public class AppDriver {

    public static final double SULE_LAT = 16.7747, SULE_LON = 96.1588;
    private static HttpServer mapService, places;
    /** The map screen's lifecycle, as the system drives it. */
    public static ActivityController<NavigationActivity> screen;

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

    /** The device is at (lat, lon) a second later. */
    public static void moveTo(double lat, double lon) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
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

    /**
     * Robolectric keeps static fields and the storage folder from test to test; a newly installed
     * app starts without the bus data, the shared map fragment, downloads, a Facebook login and an
     * event-server user.
     */
    public static void freshProcess() throws Exception {
        App.bis = null;
        YgnFile.deleteAll(new File(Environment.getExternalStorageDirectory(), "ygnmap"));
        if (screen != null && screen.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // the last test's map screen would go on answering the app-wide bus
            screen.pause();
        }
        Field fragment = DirectionFragment.class.getDeclaredField("directionFragment");
        fragment.setAccessible(true);
        fragment.set(null, null);
        LoginManager.getInstance().logOut();
        if (SyncUser.currentUser() != null) {
            SyncUser.currentUser().logout();
        }
    }

    /** The launcher activity through to the map screen, with the map loaded. */
    public static NavigationActivity start() throws Exception {
        freshProcess();
        servers();
        device();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // the font chooser of the first run: Unicode
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = waitForStarted(splash);
        screen = Robolectric.buildActivity(NavigationActivity.class, next).setup();
        NavigationActivity navigation = screen.get();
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

    /** A finger down and up at (x, y) of the view, quickly or held for a long press. */
    public static void touch(View view, float x, float y, boolean longPress) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? ViewConfiguration.getLongPressTimeout() + 100 : 50));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** Types the query into the search bar, as a user taps the field and types; its place list. */
    public static RecyclerView search(FloatingSearchView search, String query) {
        EditText field = (EditText) ((ViewGroup) search.getChildAt(0)).getChildAt(1);
        field.requestFocus();
        field.setText(query);
        return list(search, 0);
    }

    /** The search bar's local (0) or Facebook (1) place list, in the scroll below the bar. */
    public static RecyclerView list(FloatingSearchView search, int which) {
        return (RecyclerView) ((ViewGroup) ((ViewGroup) search.getChildAt(1)).getChildAt(0)).getChildAt(which);
    }

    /** The search database as the settings download leaves it in the storage folder. */
    public static void installSearchDatabase() throws Exception {
        File db = new File(Environment.getExternalStorageDirectory(), "ygnmap/" + MapFile.DBFILE);
        db.getParentFile().mkdirs();
        Files.copy(new File("stubs/mapservice/data", MapFile.DBFILE).toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The app's data source, joined as the app's Dagger graph joins it. */
    public static DataSource dataSource() {
        Context c = RuntimeEnvironment.getApplication();
        Provider<Context> context = () -> c;
        Provider<FileManager> files = FileManager_Factory.create(FileManager_MembersInjector.create(context));
        LocalSource local = LocalSource_Factory.create(LocalSource_MembersInjector.create(files, context,
                () -> new BusStopsHelper(c), () -> c.getSharedPreferences("SHARED", Context.MODE_PRIVATE))).get();
        RemoteSource remote = RemoteSource_Factory.create(RemoteSource_MembersInjector.create(context)).get();
        Provider<Downloader> downloader = Downloader_Factory.create(Downloader_MembersInjector.create(context, files));
        return DataSource_Factory.create(DataSource_MembersInjector.create(() -> local, () -> remote, context, downloader)).get();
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
}

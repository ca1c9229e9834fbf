/*
 * Drives the app under Robolectric through AppDriver and checks its start and map screen end to
 * end: the splash's chooser dialog and permission request, login and bus data loading, following
 * the location, recent event markers, back handling, place search and long-press markers. Most
 * tests begin with AppDriver.start(), which returns the running NavigationActivity, then act
 * through views or touches and poll with waitFor until asynchronous work settles. The helpers
 * itemized, markers and tapMarker read the map's ItemizedLayer list in layer order, where index 0
 * holds the search or coordinate marker. The helpers are package-visible, so other tests in the
 * package can call them.
 */
package com.velbeno.yangonmap;

import static com.velbeno.yangonmap.AppDriver.map;
import static com.velbeno.yangonmap.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.data.model.Event;
import com.velbeno.yangonmap.dev.presentation.bottomsheet.UserInfoSheet;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.dev.presentation.splashScreen.SplashScreen;
import com.velbeno.yangonmap.utils.DataChangedEvent;
import com.velbeno.zgunichooser.LocalStorage;

import io.realm.Realm;
import io.realm.SyncUser;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.GeoPoint;
import org.oscim.core.Point;
import org.oscim.core.MapPosition;
import org.oscim.layers.LocationLayer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.map.Map;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the map screen, place search and markers. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    @Test
    public void startChoosesTheFontLogsInLoadsTheBusDataAndOpensTheMap() throws Exception {
        // a map screen closed before it showed, and before its map loaded
        AppDriver.freshProcess();
        AppDriver.servers();
        AppDriver.device();
        // Runs a separate NavigationActivity through create, start, stop and destroy before
        // AppDriver.start, so teardown code meets an activity whose map never loaded; any
        // exception there fails the test, and the assertion confirms the cycle ran to its end.
        assertTrue(Robolectric.buildActivity(NavigationActivity.class).create().start().stop().destroy().get().isDestroyed());

        NavigationActivity activity = AppDriver.start();
        // The start path must leave font choice 1 in LocalStorage; the test expects that exact
        // value.
        assertEquals(1, LocalStorage.currentFont());
        assertNotNull(SyncUser.currentUser());
        // Stop id "5" is read from the bus data held in App.bis after start-up; its English name
        // is the same one BusDataTest reads straight from the shipped files.
        assertEquals("Kandawgyi", App.bis.getBusInfo().get("5").getBusName_eng());
        // The layer count is worked from the layer list given in the event test: the vector tile
        // layer, one search marker layer and nine event layers make eleven, so more than ten are
        // expected.
        assertTrue(map(activity).layers().size() > 10);
    }

    @Test
    public void refusedPermissionsCloseTheSplash() throws Exception {
        SplashScreen splash = splashAfterTheChooser();
        // Request code 10 is the one the splash used for its permission request, and the denial is
        // answered with that same code.
        assertEquals(10, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(10, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheSplashLoadsWithoutTheLogin() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity service report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.device();
        SplashScreen splash = splashAfterTheChooser();
        // waitForStarted returns the activity the splash went on to; offline the splash must still
        // move on, with no SyncUser logged in, while App.bis is still filled.
        assertNotNull(AppDriver.waitForStarted(splash));
        assertNull(SyncUser.currentUser());
        assertNotNull(App.bis);
    }

    /**
     * Starts from a fresh process, sets up the splash and presses the negative button of the first
     * alert dialog it shows, then waits once more before handing the splash back.
     */
    private static SplashScreen splashAfterTheChooser() throws Exception {
        AppDriver.freshProcess();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        return splash;
    }

    @Test
    public void mapScreenOpensTheMapFileFollowsTheLocationAndResetsTheBearing() throws Exception {
        NavigationActivity activity = AppDriver.start();
        Map map = map(activity);
        // The map file is expected under ygnmap on external storage, and the first layer must be
        // the vector tile layer.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ygnmap/yangon.map").exists());
        assertTrue(map.layers().get(0) instanceof VectorTileLayer);

        AppDriver.moveTo(16.7808, 96.1538);
        activity.findViewById(R.id.fab).performClick();
        // Polls until the latitude is within 1e-4 degrees of the moved-to point, about 11 m, since
        // the follow button's move is asynchronous.
        waitFor(() -> Math.abs(map.getMapPosition().getLatitude() - 16.7808) < 1e-4);
        assertEquals(96.1538, map.getMapPosition().getLongitude(), 1e-4);
        assertTrue(map.layers().stream().anyMatch(l -> l instanceof LocationLayer && l.isEnabled()));

        // The position read from the map is changed to bearing 40 and written back, so the arrow
        // button has a turned map to reset.
        MapPosition turned = map.getMapPosition();
        turned.setBearing(40);
        map.setMapPosition(turned);
        activity.findViewById(R.id.arrow).performClick();
        // A delta of 0 means the bearing must be exactly zero afterwards.
        assertEquals(0, map.getMapPosition().bearing, 0);
    }

    @Test
    public void mapScreenShowsTheEventsOfTheLast15Minutes() throws Exception {
        NavigationActivity activity = AppDriver.start();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Both events go into one transaction: a flood 5 minutes old and a police report 20
        // minutes old, so only the flood falls inside the 15-minute window.
        report(realm, 1, "flood_low", 5);
        report(realm, 2, "police", 20);
        realm.commitTransaction();
        waitFor(() -> markers(activity) > 0);
        List<ItemizedLayer> layers = itemized(activity);
        // the search marker layer, then flood_low, flood_med, flood_high, traffic low/med/high,
        // map_error, accident, police
        assertEquals(1, layers.get(1).getItemList().size());
        // Index 9 is the police layer, empty because its event is 20 minutes old.
        assertTrue(layers.get(9).getItemList().isEmpty());
        // a report sent from this device reloads the events: still one marker for the flood
        EventBus.getDefault().post(new DataChangedEvent());
        waitFor(() -> true);
        assertEquals(1, layers.get(1).getItemList().size());
        // the app starts again with the event-server user still logged in: its realm is the default
        activity.getApplication().onCreate();
        assertEquals(2, Realm.getDefaultInstance().where(Event.class).findAll().size());
    }

    /**
     * Must be called inside an open transaction on realm; the object is created with id as its
     * primary key, so two calls with one id in the same realm would clash. Every event sits at the
     * same point.
     */
    private static void report(Realm realm, int id, String type, int minutesAgo) {
        Event event = realm.createObject(Event.class, id);
        event.setType(type);
        event.setLat(16.78);
        event.setLon(96.16);
        // The product is taken in long: 20 minutes gives 1,200,000 ms before now.
        event.setDate(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
    }

    /**
     * Keeps only the ItemizedLayer entries, in map order, so index 0 is the search marker layer
     * and the event layers follow.
     */
    static List<ItemizedLayer> itemized(NavigationActivity activity) {
        return map(activity).layers().stream().filter(l -> l instanceof ItemizedLayer)
                .map(l -> (ItemizedLayer) l).collect(Collectors.toList());
    }

    /**
     * Total marker count over every itemized layer, zero while none is shown.
     */
    static int markers(NavigationActivity activity) {
        return itemized(activity).stream().mapToInt(l -> l.getItemList().size()).sum();
    }

    @Test
    public void backClosesTheOpenPanelElseLeavesTheApp() throws Exception {
        NavigationActivity activity = AppDriver.start();
        activity.findViewById(R.id.direction).performClick();
        // The app bar is polled for, since the direction panel opens asynchronously; the first
        // back press removes it, and only the second finishes the activity.
        waitFor(() -> activity.findViewById(R.id.appbar) != null && activity.findViewById(R.id.appbar).getVisibility() == View.VISIBLE);
        activity.onBackPressed();
        waitFor(() -> activity.findViewById(R.id.appbar) == null);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void placeSearchDownloadsTheDatabaseListsPlacesAndShowsTheChosenOne() throws Exception {
        NavigationActivity activity = AppDriver.start();
        FloatingSearchView search = activity.findViewById(R.id.floating_search_view);
        // The query field is found by position, as the second child of the search view's first
        // child.
        EditText field = (EditText) ((ViewGroup) search.getChildAt(0)).getChildAt(1);
        // Focusing the field is the step that brings up the download offer when the search
        // database is absent.
        field.requestFocus();
        // no search database yet: its download is offered
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the download; the test waits until the database file exists
        // under ygnmap.
        waitFor(() -> new File(Environment.getExternalStorageDirectory(), "ygnmap/yangon_townships.db").exists());

        field.setText("Sule");
        RecyclerView places = AppDriver.list(search, 0);
        RecyclerView facebook = AppDriver.list(search, 1);
        // list(search, 0) is the places list and list(search, 1) the second list; for "Sule" they
        // must hold 3 and 1 rows.
        waitFor(() -> places.getAdapter().getItemCount() == 3 && facebook.getAdapter().getItemCount() == 1);
        String shown = AppDriver.screen(search);
        // The dump shows each row's text and distance; passing it as the message prints the whole
        // screen when the check fails.
        assertTrue(shown, shown.contains("result_txt: Sule Pagoda Road\n      miles_txt: 0.02km"));
        assertTrue(shown, shown.contains("result_txt: Sule Pagoda\n      miles_txt: 0m"));

        // Tapping the third row puts one marker, titled Sule Pagoda, into the search layer at
        // index 0; the same item list object is checked again after clearing.
        places.getChildAt(2).performClick();
        List<MarkerItem> searched = itemized(activity).get(0).getItemList();
        waitFor(() -> searched.size() == 1);
        MarkerItem marker = (MarkerItem) itemized(activity).get(0).getItemList().get(0);
        assertEquals("Sule Pagoda", marker.getTitle());
        // The map centres on the chosen place to within 1e-6 degrees.
        assertEquals(16.7747, map(activity).getMapPosition().getLatitude(), 1e-6);

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action must log "search" as the first analytics event.
        assertEquals("search", FirebaseAnalytics.getInstance(activity).getLoggedEvents().get(0).name);
        // The clear button empties the query, the search marker list and the places list together.
        activity.findViewById(R.id.clear).performClick();
        assertEquals("", search.getQuery());
        assertTrue(searched.isEmpty());
        assertEquals(0, places.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void underFiveLocalRowsEveryFacebookPlaceShowsAndATapChoosesTheLast() throws Exception {
        NavigationActivity activity = AppDriver.start();
        AppDriver.installSearchDatabase();
        AppDriver.moveTo(16.7830, 96.1570);
        FloatingSearchView search = activity.findViewById(R.id.floating_search_view);
        RecyclerView places = AppDriver.search(search, "Pagoda");
        RecyclerView facebook = AppDriver.list(search, 1);
        // "Pagoda" gives five local rows and two in the second list, and both of those rows must
        // be laid out as children.
        waitFor(() -> places.getAdapter().getItemCount() == 5 && facebook.getAdapter().getItemCount() == 2);
        assertEquals(2, facebook.getChildCount());
        // the user scrolls the lists to the last Facebook row
        View row = facebook.getChildAt(1);
        // Asking for the row's full rectangle, immediately, scrolls the lists holding it until it
        // is on screen.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        waitFor(() -> true);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        int[] bar = new int[2];
        search.getLocationInWindow(bar);
        Rect shown = new Rect();
        // The row must have a height and be fully visible before the tap, or the touch could land
        // on another view.
        assertTrue(row.getHeight() > 0 && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        // The row's window position minus the search view's gives the touch point relative to
        // search: 20 px in from the row's left edge, at half its height.
        AppDriver.touch(search, at[0] - bar[0] + 20, at[1] - bar[1] + row.getHeight() / 2f, false);
        waitFor(() -> !itemized(activity).get(0).getItemList().isEmpty());
        assertEquals("Shwedagon Pagoda", ((MarkerItem) itemized(activity).get(0).getItemList().get(0)).getTitle());
        // The map must centre on the chosen place to within 1e-4 degrees.
        assertEquals(16.7984, map(activity).getMapPosition().getLatitude(), 1e-4);
        // the closed lists leave the map below the bar free for taps
        assertEquals(search.getChildAt(0).getHeight(), search.getHeight());
    }

    @Test
    public void aZawgyiQueryFindsThePlaceOfItsUnicodeForm() throws Exception {
        NavigationActivity activity = AppDriver.start();
        AppDriver.installSearchDatabase();
        FloatingSearchView search = activity.findViewById(R.id.floating_search_view);
        // Polls until any result arrives, then checks the dump for the expected form of the place
        // name rather than for the query text.
        RecyclerView places = AppDriver.search(search, "\u1006\u1030\u1038\u1031\u101C");
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        assertTrue(AppDriver.screen(places).contains("\u1006\u1030\u1038\u101C\u1031"));
    }

    @Test
    public void aLongPressPutsACoordinateMarkerThatATapDescribes() throws Exception {
        NavigationActivity activity = AppDriver.start();
        View mapView = activity.findViewById(R.id.mapView);
        // The geographic point under screen pixel (100, 200) is read before the long press so the
        // marker's position can be compared with it.
        GeoPoint at = map(activity).viewport().fromScreenPoint(100, 200);
        AppDriver.touch(mapView, 100, 200, true);
        MarkerItem marker = (MarkerItem) itemized(activity).get(0).getItemList().get(0);
        assertEquals(at.getLatitude(), marker.getPoint().getLatitude(), 1e-5);
        FloatingSearchView search = activity.findViewById(R.id.floating_search_view);
        // The query becomes the marker's latitude and longitude joined by a comma, each in Java's
        // default double format.
        assertEquals(marker.getPoint().getLatitude() + "," + marker.getPoint().getLongitude(), search.getQuery());

        // The sheet opened by tapping the marker must contain that same coordinate text.
        String sheet = tapMarker(activity, marker);
        assertTrue(sheet, sheet.contains(search.getQuery()));
    }

    /** Taps the marker on the map; the bottom sheet that opens, as shown. */
    static String tapMarker(NavigationActivity activity, MarkerItem marker) {
        Point on = new Point();
        map(activity).viewport().toScreenPoint(marker.getPoint(), on);
        // Projects the marker's point to screen pixels and taps 10 px above it; the UserInfoSheet
        // fragment is polled for, and its view is dumped as text.
        AppDriver.touch(activity.findViewById(R.id.mapView), (float) on.x, (float) on.y - 10, false);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserInfoSheet));
        return AppDriver.screen(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserInfoSheet).findFirst().get().getView());
    }

    @Test
    public void withoutALocationTheRouteButtonHidesAndFollowWarns() throws Exception {
        NavigationActivity activity = AppDriver.start();
        AppDriver.installSearchDatabase();
        FloatingSearchView search = activity.findViewById(R.id.floating_search_view);
        RecyclerView facebook = AppDriver.list(search, 1);
        AppDriver.search(search, "Sule");
        // The first search runs while a location is still known and leaves one row in the second
        // list, which the next search replaces.
        waitFor(() -> facebook.getChildCount() == 1);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Both the last GPS fix and the location held by App are cleared, so no position is left
        // to use.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ((App) activity.getApplication()).setLocation(null);
        RecyclerView places = AppDriver.search(search, "Hledan Centre");
        waitFor(() -> places.getChildCount() == 1 && AppDriver.screen(facebook).contains("Hledan Centre"));
        // no distance without a location, nor the last place's
        assertFalse(AppDriver.screen(facebook), AppDriver.screen(facebook).contains("miles_txt: "));
        places.getChildAt(0).performClick();
        // Choosing a place shows the util panel; without a location the route button must be GONE,
        // not just invisible.
        waitFor(() -> activity.findViewById(R.id.util).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.route).getVisibility());

        MapPosition before = map(activity).getMapPosition();
        // The follow button must only show the warning toast and leave the map where it was; a
        // delta of 0 needs the latitude unchanged exactly.
        activity.findViewById(R.id.fab).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry we can't detect your location."));
        assertEquals(before.getLatitude(), map(activity).getMapPosition().getLatitude(), 0);
    }
}

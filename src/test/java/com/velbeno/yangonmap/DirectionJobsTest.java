/*
 * Drives the navigation screen under Robolectric through route scenarios. Each test opens the
 * directions panel, fills its from and to fields, then checks texts, map layers and markers.
 * Fields are filled in one of two ways. choose answers the panel's chooser request itself, without
 * ever building the chooser. chooser builds a real ChooseLocationActivity from the same request so
 * that its own buttons produce the answer. paths collects the map's PathLayer layers, which the
 * tests count and inspect to see a route drawn, replaced or cleared, and SULE and HLEDAN are
 * shared ends.
 */
package com.velbeno.yangonmap;

import static com.velbeno.yangonmap.AppDriver.map;
import static com.velbeno.yangonmap.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.presentation.chooselocation.ChooseLocationActivity;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.utils.Rabbit;
import com.velbeno.zgunichooser.LocalStorage;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.vector.PathLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The directions panel, choose location, car, walk and bus routes, and drive mode. */
@RunWith(RobolectricTestRunner.class)
public class DirectionJobsTest {

    /**
     * Starts the app, taps the direction button and returns once the app bar is visible.
     * findViewById gives null until the bar is in the view tree, so the null check guards the
     * visibility read.
     */
    static NavigationActivity openPanel() throws Exception {
        NavigationActivity activity = AppDriver.start();
        activity.findViewById(R.id.direction).performClick();
        waitFor(() -> activity.findViewById(R.id.appbar) != null && activity.findViewById(R.id.appbar).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Clicks the from or to field and answers the location chooser with the place. */
    static void choose(NavigationActivity activity, int field, SearchResult place) {
        activity.findViewById(field).performClick();
        // The panel starts the chooser for a result. Taking the next started request also removes
        // it from the shadow's queue, so each field click is matched by exactly one call here.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseLocationActivity.class.getName(), request.intent.getComponent().getClassName());
        // The reply carries the place under DATA and copies the request's TYPE extra unchanged, so
        // the answer goes with the field that asked.
        Intent result = new Intent().putExtra("DATA", place).putExtra("TYPE", request.intent.getStringExtra("TYPE"));
        // Delivered with result code 99213, the same code the real chooser sets when a nearby row
        // is picked, as the chooser test checks.
        shadowOf(activity).receiveResult(request.intent, 99213, result);
        waitFor(() -> true);
    }

    /**
     * Reads a TextView's current text by id; the cast throws ClassCastException if the id names
     * some other kind of view.
     */
    static String text(NavigationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void directionsPanelTakesBothEndsSwapsThemAndResets() throws Exception {
        NavigationActivity activity = openPanel();
        // Before any choice the start field shows its placeholder text.
        assertEquals("Choose starting point", text(activity, R.id.from_view));
        choose(activity, R.id.to_view, HLEDAN);
        // one end: it moves to the other side, the emptied side shows its placeholder
        activity.findViewById(R.id.exchange).performClick();
        assertEquals("Hledan Centre", text(activity, R.id.from_view));
        assertEquals("Choose destination", text(activity, R.id.to_view));
        choose(activity, R.id.to_view, SULE);
        // With both ends set the route is exactly one PathLayer. Its first point lies at the
        // start, Hledan at 16.8268, which is within 0.01 of 16.82.
        waitFor(() -> paths(activity).size() == 1);
        assertEquals(16.82, paths(activity).get(0).getPoints().get(0).getLatitude(), 0.01);

        // both ends: the route is drawn again from the new start
        activity.findViewById(R.id.exchange).performClick();
        assertEquals("Sule Pagoda", text(activity, R.id.from_view));
        assertEquals("Hledan Centre", text(activity, R.id.to_view));
        // After the swap the route starts at Sule, 16.7747. A first latitude under 16.8 with a
        // count still at one shows that the old path was replaced, not kept beside the new one.
        waitFor(() -> paths(activity).size() == 1 && paths(activity).get(0).getPoints().get(0).getLatitude() < 16.8);

        // The back arrow closes the panel: the app bar leaves the view tree and the main floating
        // search view shows again.
        activity.findViewById(R.id.back_arrow).performClick();
        waitFor(() -> activity.findViewById(R.id.appbar) == null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floating_search_view).getVisibility());
    }

    @Test
    public void afterATripToTheChooserOneBackDoesOneStep() throws Exception {
        NavigationActivity activity = openPanel();
        // The screen is paused while the chooser answers and resumed after, so the answer arrives
        // as it would while the app is behind the chooser.
        AppDriver.screen.pause();
        choose(activity, R.id.to_view, HLEDAN);
        AppDriver.screen.resume();
        // a tap on the map hides the panel, Back brings it back
        AppDriver.touch(activity.findViewById(R.id.mapView), 150, 300, false);
        waitFor(() -> activity.findViewById(R.id.appbar) == null);
        activity.onBackPressed();
        // Runs one second of main-looper time so work posted by Back has run before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A single Back only undoes the map tap's hiding: the panel returns with the destination
        // kept and the activity is not finishing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbar).getVisibility());
        assertEquals("Hledan Centre", text(activity, R.id.to_view));
        assertFalse(activity.isFinishing());
    }

    /**
     * Fixed places. The second number is the longitude and the fourth the latitude, as the
     * latitude checks on paths and getLat bear out; the null is passed as is.
     */
    static final SearchResult SULE = new SearchResult("Sule Pagoda", 96.1588, null, 16.7747, "Kyauktada");
    static final SearchResult HLEDAN = new SearchResult("Hledan Centre", 96.1290, null, 16.8268, "Kamayut");

    /**
     * Returns a new list each call, in layer order. That is why the tests call it again inside
     * waitFor instead of keeping one result.
     */
    static List<PathLayer> paths(NavigationActivity activity) {
        return map(activity).layers().stream().filter(l -> l instanceof PathLayer)
                .map(l -> (PathLayer) l).collect(Collectors.toList());
    }

    @Test
    public void carRouteDrawsItsPathDistanceAndBothMarkersAndARerouteReplacesIt() throws Exception {
        NavigationActivity activity = openPanel();
        choose(activity, R.id.to_view, HLEDAN);
        choose(activity, R.id.from_view, SULE);
        // 7.08 km is the car distance for Sule to Hledan; the route is finished once this text
        // appears.
        waitFor(() -> text(activity, R.id.walk_miles_text).equals("7.08 km"));
        assertEquals(1, paths(activity).size());
        // More than five points means the path follows roads, not just its two ends.
        assertTrue(paths(activity).get(0).getPoints().size() > 5);
        List<ItemizedLayer> markers = MapJobsTest.itemized(activity);
        // The last itemized layer holds the route's markers: exactly two, one for each end.
        assertEquals(2, markers.get(markers.size() - 1).getItemList().size());

        choose(activity, R.id.to_view, new SearchResult("Bogyoke Aung San Market", 96.1538, null, 16.7808, "Pabedan"));
        // A new destination re-routes: the distance text changes while the path count stays at
        // one, so the old path was replaced.
        waitFor(() -> !text(activity, R.id.walk_miles_text).equals("7.08 km"));
        assertEquals(1, paths(activity).size());

        // no fix: drive mode waits for one, and the button goes on working
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Both the shadow's last GPS fix and the App's cached location are cleared, so the app has
        // no position to use.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ((App) activity.getApplication()).setLocation(null);
        activity.findViewById(R.id.drive).performClick();
        waitFor(() -> true);
        // Only the start of the toast text is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry we can't detect your location."));
        // The drive container is either absent or hidden, so drive mode did not start.
        assertTrue(activity.findViewById(R.id.container) == null || !activity.findViewById(R.id.container).isShown());
        AppDriver.moveTo(AppDriver.SULE_LAT, AppDriver.SULE_LON);
        // Once a position exists the same button starts drive mode, and a second tap stops it, so
        // the button toggles.
        activity.findViewById(R.id.drive).performClick();
        waitFor(() -> activity.findViewById(R.id.container) != null && activity.findViewById(R.id.container).isShown());
        activity.findViewById(R.id.drive).performClick();
        waitFor(() -> !activity.findViewById(R.id.container).isShown());
    }

    @Test
    public void walkRouteShowsItsDistanceAndTime() throws Exception {
        NavigationActivity activity = openPanel();
        choose(activity, R.id.to_view, new SearchResult("Bogyoke Aung San Market", 96.1538, null, 16.7808, "Pabedan"));
        choose(activity, R.id.from_view, SULE);
        // Waits for the first route's distance before switching to walking, so the walk figures
        // are not confused with a route still pending.
        waitFor(() -> text(activity, R.id.walk_miles_text).endsWith("km"));
        activity.findViewById(R.id.walk).performClick();
        waitFor(() -> activity.findViewById(R.id.walk_time_text).getVisibility() == View.VISIBLE);
        // The time view only becomes visible in walk mode; 1.11 km and 13 min are the walking
        // figures for Sule to the market.
        assertEquals("1.11 km", text(activity, R.id.walk_miles_text));
        assertEquals("13 min", text(activity, R.id.walk_time_text));
        assertEquals(1, paths(activity).size());
    }

    @Test
    public void busRouteListsOptionsAndShowsTheChosenOnesLegsPathsAndStops() throws Exception {
        NavigationActivity activity = openPanel();
        choose(activity, R.id.to_view, new SearchResult("Kandawgyi Park", 96.1631, null, 16.7912, "Mingalar Taung Nyunt"));
        choose(activity, R.id.from_view, HLEDAN);
        waitFor(() -> text(activity, R.id.walk_miles_text).endsWith("km"));
        activity.findViewById(R.id.bus).performClick();
        RecyclerView options = activity.findViewById(R.id.recycler_view);
        // Bus mode fills recycler_view with options. The first child is clicked only once the
        // adapter has items, since getChildAt(0) needs a laid-out row.
        waitFor(() -> options.getAdapter().getItemCount() > 0);
        options.getChildAt(0).performClick();
        // legs: walk, 36 in its blue, walk, 61 in its green, walk
        waitFor(() -> paths(activity).size() >= 4);
        // The legs list is read as screen text, and bus 36 must be listed before bus 61.
        String legs = AppDriver.screen(activity.findViewById(R.id.recycler_view2));
        assertTrue(legs, legs.contains("bus: 36") && legs.indexOf("bus: 61") > legs.indexOf("bus: 36"));
        // Each bus leg's path carries its own stroke colour, so one path in each of the two
        // colours must exist.
        assertTrue(paths(activity).stream().anyMatch(p -> p.getStyle().strokeColor == Color.parseColor("#1E88E5")));
        assertTrue(paths(activity).stream().anyMatch(p -> p.getStyle().strokeColor == Color.parseColor("#43A047")));
        List<ItemizedLayer> markers = MapJobsTest.itemized(activity);
        // the stops Hledan, University, Central Station and Kandawgyi, then both ends
        assertEquals(6, markers.get(markers.size() - 1).getItemList().size());
        // a tap on a stop opens the sheet with its coordinates
        MarkerItem stop = (MarkerItem) markers.get(markers.size() - 1).getItemList().get(0);
        String sheet = MapJobsTest.tapMarker(activity, stop);
        assertTrue(sheet, sheet.contains(stop.getPoint().getLatitude() + "," + stop.getPoint().getLongitude()));

        // Hiding the bottom sheet takes the map back to a single path and leaves the panel shown.
        BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).setState(BottomSheetBehavior.STATE_HIDDEN);
        waitFor(() -> paths(activity).size() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbar).getVisibility());
    }

    @Test
    public void busRouteWithNoStopNearAnEndShowsTheNoDataText() throws Exception {
        NavigationActivity activity = openPanel();
        // An end far from the bus stops, with an empty last string.
        choose(activity, R.id.to_view, new SearchResult("nowhere", 96.18, null, 16.85, ""));
        choose(activity, R.id.from_view, SULE);
        activity.findViewById(R.id.bus).performClick();
        // Bus mode then shows the no-data text, and the options list stays empty.
        waitFor(() -> activity.findViewById(R.id.content_no_data_text).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Builds and sets up a real ChooseLocationActivity from the intent the panel fired, so the
     * chooser's own views produce the result. The panel only sees that result when a test passes
     * it on with receiveResult.
     */
    static ChooseLocationActivity chooser(NavigationActivity activity, int field) {
        activity.findViewById(field).performClick();
        return Robolectric.buildActivity(ChooseLocationActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void chooseLocationOffersTheCurrentPlaceNearbyStopsSearchPinAndHome() throws Exception {
        NavigationActivity activity = AppDriver.start();
        // Places the device near Sule before the panel opens, so the chooser has nearby stops to
        // list.
        AppDriver.moveTo(16.7795, 96.1587);
        waitFor(() -> true);
        activity.findViewById(R.id.direction).performClick();
        waitFor(() -> activity.findViewById(R.id.from_view) != null);

        ChooseLocationActivity from = chooser(activity, R.id.from_view);
        // Waits until the third nearby row is visible, which marks the nearby lookup as finished.
        waitFor(() -> from.findViewById(R.id.nearby_three_container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, from.findViewById(R.id.card).getVisibility());
        // the three stops within 500 m, nearest first, by their Burmese names
        assertEquals("\u1018\u1030\u1010\u102C\u1000\u103C\u102E\u1038", ((TextView) from.findViewById(R.id.nearby_one)).getText().toString());
        // The nearest stop is 314.08 m away, printed with two decimals and a metre unit.
        assertEquals("314.08 m", ((TextView) from.findViewById(R.id.nearby_one_miles)).getText().toString());
        // Kept so it can be compared with the Zawgyi text of the same row later.
        String third = ((TextView) from.findViewById(R.id.nearby_three)).getText().toString();
        // Picking the second nearby row ends the chooser with code 99213, TYPE FROM for the field
        // that opened it, and a place at latitude 16.7798.
        from.findViewById(R.id.nearby_two_container).performClick();
        Intent result = shadowOf(from).getResultIntent();
        assertEquals(99213, shadowOf(from).getResultCode());
        assertEquals("FROM", result.getStringExtra("TYPE"));
        assertEquals(16.7798, ((SearchResult) result.getParcelableExtra("DATA")).getLat(), 1e-9);

        ChooseLocationActivity to = chooser(activity, R.id.to_view);
        // The search database is installed before typing, since the search reads from it.
        AppDriver.installSearchDatabase();
        FloatingSearchView search = to.findViewById(R.id.search_view);
        RecyclerView places = AppDriver.search(search, "Hledan Centre");
        // Waits until the single match is both in the adapter and laid out as a child, so
        // getChildAt(0) is that match.
        waitFor(() -> places.getAdapter().getItemCount() == 1 && places.getChildCount() == 1);
        places.getChildAt(0).performClick();
        assertEquals("Hledan Centre", ((SearchResult) shadowOf(to).getResultIntent().getParcelableExtra("DATA")).getName());

        ChooseLocationActivity current = chooser(activity, R.id.to_view);
        // The my-location button answers with a place named Current Location.
        current.findViewById(R.id.my_location).performClick();
        assertEquals("Current Location", ((SearchResult) shadowOf(current).getResultIntent().getParcelableExtra("DATA")).getName());

        ChooseLocationActivity home = chooser(activity, R.id.to_view);
        ((ViewGroup) ((FloatingSearchView) home.findViewById(R.id.search_view)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(home).getResultCode());

        // the destination is the current location: the start's chooser hides its card, also after
        // a search; in Zawgyi every nearby row is converted
        shadowOf(activity).receiveResult(current.getIntent(), 99213, shadowOf(current).getResultIntent());
        // Saves true in LocalStorage before the next chooser opens, so the chooser builds its rows
        // in Zawgyi.
        LocalStorage.save(true);
        ChooseLocationActivity other = chooser(activity, R.id.from_view);
        waitFor(() -> other.findViewById(R.id.nearby_three_container).getVisibility() == View.VISIBLE);
        // The third row now equals the earlier Unicode text passed through Rabbit.uni2zg.
        assertEquals(Rabbit.uni2zg(third), ((TextView) other.findViewById(R.id.nearby_three)).getText().toString());
        // The second child of the search bar's first child is its text field. The search action is
        // fired on it with focus, as the keyboard would.
        EditText field = (EditText) ((ViewGroup) ((FloatingSearchView) other.findViewById(R.id.search_view)).getChildAt(0)).getChildAt(1);
        field.requestFocus();
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, other.findViewById(R.id.card).getVisibility());
    }

    @Test
    public void pinOnMapSetsTheEndAtTheNextTap() throws Exception {
        NavigationActivity activity = openPanel();
        choose(activity, R.id.from_view, SULE);
        ChooseLocationActivity to = chooser(activity, R.id.to_view);
        to.findViewById(R.id.pin).performClick();
        // The pin button ends the chooser with 9999 rather than 99213, and the test forwards that
        // result to the panel by hand.
        assertEquals(9999, shadowOf(to).getResultCode());
        shadowOf(activity).receiveResult(to.getIntent(), 9999, shadowOf(to).getResultIntent());
        // Pin mode hides the panel until a map tap or Back.
        waitFor(() -> activity.findViewById(R.id.appbar) == null);
        // Back leaves pin mode with the panel shown again
        activity.onBackPressed();
        waitFor(() -> activity.findViewById(R.id.appbar) != null && activity.findViewById(R.id.appbar).isShown());
        // Leaving pin mode with Back keeps the start already chosen.
        assertEquals("Sule Pagoda", text(activity, R.id.from_view));

        to = chooser(activity, R.id.to_view);
        to.findViewById(R.id.pin).performClick();
        shadowOf(activity).receiveResult(to.getIntent(), 9999, shadowOf(to).getResultIntent());
        waitFor(() -> activity.findViewById(R.id.appbar) == null);

        // The screen point is converted before the tap, so the expected text comes from the same
        // viewport the tap will use.
        GeoPoint at = map(activity).viewport().fromScreenPoint(150, 300);
        AppDriver.touch(activity.findViewById(R.id.mapView), 150, 300, false);
        waitFor(() -> activity.findViewById(R.id.appbar) != null);
        // A pinned end is shown as its latitude and longitude joined by a comma, not as a name.
        assertEquals(at.getLatitude() + "," + at.getLongitude(), text(activity, R.id.to_view));
    }

    @Test
    public void routeButtonRoutesFromHereAndDriveModeGuidesToTheEnd() throws Exception {
        NavigationActivity activity = AppDriver.start();
        AppDriver.installSearchDatabase();
        FloatingSearchView search = activity.findViewById(R.id.floating_search_view);
        RecyclerView places = AppDriver.search(search, "Hledan Centre");
        waitFor(() -> places.getChildCount() == 1);
        places.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.route).isShown());
        activity.findViewById(R.id.route).performClick();
        // Routing from the current location gives the same 7.08 km as the Sule route, and the from
        // field reads Current Location.
        waitFor(() -> text(activity, R.id.walk_miles_text).equals("7.08 km"));
        assertEquals("Current Location", text(activity, R.id.from_view));
        assertEquals("Hledan Centre", text(activity, R.id.to_view));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.drive).getVisibility());

        activity.findViewById(R.id.drive).performClick();
        waitFor(() -> activity.findViewById(R.id.direction_text_view) != null);
        // Drive mode tilts the camera to 60 and zooms to level 16; after drive mode ends the tilt
        // is back at 10.
        assertEquals(60, map(activity).getMapPosition().tilt, 0);
        assertEquals(16, map(activity).getMapPosition().zoomLevel);
        // The first instruction gives the turn, the street, the next street and the distance,
        // written 531m with no space.
        assertEquals("Turn Left", text(activity, R.id.direction_text_view));
        assertEquals("Bogyoke Aung San Road", text(activity, R.id.place_text));
        assertEquals("Shwedagon Pagoda Road", text(activity, R.id.ins_sub_text));
        assertEquals("531m", text(activity, R.id.instruction_miles));
        AppDriver.moveTo(16.7790, 96.1585);
        // Moving along the route shrinks the distance to the turn from 531m to 59m.
        waitFor(() -> text(activity, R.id.instruction_miles).equals("59m"));

        // off the route: the next check routes again from here
        AppDriver.moveTo(16.7850, 96.1620);
        // The device moved to latitude 16.785, so a single path starting above 16.78 shows it was
        // routed again from the new position.
        waitFor(() -> paths(activity).size() == 1 && paths(activity).get(0).getPoints().get(0).getLatitude() > 16.78);

        // A second tap on drive ends drive mode and brings the panel back.
        activity.findViewById(R.id.drive).performClick();
        waitFor(() -> activity.findViewById(R.id.appbar) != null && activity.findViewById(R.id.appbar).getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.container).isShown());

        // Back ends drive mode as cancel does: normal camera, no more re-routing
        activity.findViewById(R.id.drive).performClick();
        waitFor(() -> activity.findViewById(R.id.container).isShown());
        activity.onBackPressed();
        waitFor(() -> !activity.findViewById(R.id.container).isShown());
        assertEquals(10, map(activity).getMapPosition().tilt, 0);
        AppDriver.moveTo(16.7700, 96.1500);
        // Waits four seconds of wall-clock time, so a re-route still running after Back would have
        // had time to draw a path.
        long later = System.currentTimeMillis() + 4000;
        waitFor(() -> System.currentTimeMillis() > later);
        // (the Back also cleared the search text, and with it the path)
        assertTrue(paths(activity).isEmpty());

        // near the end drive mode closes by itself
        activity.findViewById(R.id.drive).performClick();
        waitFor(() -> activity.findViewById(R.id.container).isShown());
        // A point next to Hledan Centre, the destination, ends drive mode without a tap; the path
        // is cleared and the tilt returns to 10.
        AppDriver.moveTo(16.8269, 96.1297);
        waitFor(() -> !activity.findViewById(R.id.container).isShown());
        assertTrue(paths(activity).isEmpty());
        assertEquals(10, map(activity).getMapPosition().tilt, 0);
    }
}

package com.velbeno.yangonmap;

import static com.velbeno.yangonmap.AppDriver.map;
import static com.velbeno.yangonmap.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;

import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.presentation.chooselocation.ChooseLocationActivity;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.vector.PathLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J5 to J10: directions panel, choose location, car, walk and bus routes, drive mode. */
@RunWith(RobolectricTestRunner.class)
public class DirectionJobsTest {

    static NavigationActivity openPanel() throws Exception {
        NavigationActivity activity = AppDriver.start();
        activity.findViewById(R.id.direction).performClick();
        waitFor(() -> activity.findViewById(R.id.appbar) != null && activity.findViewById(R.id.appbar).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Clicks the from or to field and answers the location chooser with the place. */
    static void choose(NavigationActivity activity, int field, SearchResult place) {
        activity.findViewById(field).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseLocationActivity.class.getName(), request.intent.getComponent().getClassName());
        Intent result = new Intent().putExtra("DATA", place).putExtra("TYPE", request.intent.getStringExtra("TYPE"));
        shadowOf(activity).receiveResult(request.intent, 99213, result);
        waitFor(() -> true);
    }

    static String text(NavigationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void directionsPanelTakesBothEndsSwapsThemAndResets() throws Exception {
        NavigationActivity activity = openPanel();
        assertEquals("Choose starting point", text(activity, R.id.from_view));
        choose(activity, R.id.to_view, new SearchResult("Hledan Centre", 96.1290, null, 16.8268, "Kamayut"));
        choose(activity, R.id.from_view, new SearchResult("Sule Pagoda", 96.1588, null, 16.7747, "Kyauktada"));
        assertEquals("Sule Pagoda", text(activity, R.id.from_view));
        assertEquals("Hledan Centre", text(activity, R.id.to_view));

        activity.findViewById(R.id.exchange).performClick();
        assertEquals("Hledan Centre", text(activity, R.id.from_view));
        assertEquals("Sule Pagoda", text(activity, R.id.to_view));

        activity.findViewById(R.id.back_arrow).performClick();
        waitFor(() -> activity.findViewById(R.id.appbar) == null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floating_search_view).getVisibility());
    }

    static final SearchResult SULE = new SearchResult("Sule Pagoda", 96.1588, null, 16.7747, "Kyauktada");
    static final SearchResult HLEDAN = new SearchResult("Hledan Centre", 96.1290, null, 16.8268, "Kamayut");

    static List<PathLayer> paths(NavigationActivity activity) {
        return map(activity).layers().stream().filter(l -> l instanceof PathLayer)
                .map(l -> (PathLayer) l).collect(Collectors.toList());
    }

    @Test
    public void carRouteDrawsItsPathDistanceAndBothMarkersAndARerouteReplacesIt() throws Exception {
        NavigationActivity activity = openPanel();
        choose(activity, R.id.to_view, HLEDAN);
        choose(activity, R.id.from_view, SULE);
        waitFor(() -> text(activity, R.id.walk_miles_text).equals("7.08 km"));
        assertEquals(1, paths(activity).size());
        assertTrue(paths(activity).get(0).getPoints().size() > 5);
        List<ItemizedLayer> markers = MapJobsTest.itemized(activity);
        assertEquals(2, markers.get(markers.size() - 1).getItemList().size());

        choose(activity, R.id.to_view, new SearchResult("Bogyoke Aung San Market", 96.1538, null, 16.7808, "Pabedan"));
        waitFor(() -> !text(activity, R.id.walk_miles_text).equals("7.08 km"));
        assertEquals(1, paths(activity).size());
    }

    @Test
    public void walkRouteShowsItsDistanceAndTime() throws Exception {
        NavigationActivity activity = openPanel();
        choose(activity, R.id.to_view, new SearchResult("Bogyoke Aung San Market", 96.1538, null, 16.7808, "Pabedan"));
        choose(activity, R.id.from_view, SULE);
        waitFor(() -> text(activity, R.id.walk_miles_text).endsWith("km"));
        activity.findViewById(R.id.walk).performClick();
        waitFor(() -> activity.findViewById(R.id.walk_time_text).getVisibility() == View.VISIBLE);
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
        waitFor(() -> options.getAdapter().getItemCount() > 0);
        options.getChildAt(0).performClick();
        // legs: walk, 36 in its blue, walk, 61 in its green, walk
        waitFor(() -> paths(activity).size() >= 4);
        String legs = AppDriver.screen(activity.findViewById(R.id.recycler_view2));
        assertTrue(legs, legs.contains("bus: 36") && legs.indexOf("bus: 61") > legs.indexOf("bus: 36"));
        assertTrue(paths(activity).stream().anyMatch(p -> p.getStyle().strokeColor == Color.parseColor("#1E88E5")));
        assertTrue(paths(activity).stream().anyMatch(p -> p.getStyle().strokeColor == Color.parseColor("#43A047")));
        List<ItemizedLayer> markers = MapJobsTest.itemized(activity);
        // the stops Hledan, University, Central Station and Kandawgyi, then both ends
        assertEquals(6, markers.get(markers.size() - 1).getItemList().size());

        BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).setState(BottomSheetBehavior.STATE_HIDDEN);
        waitFor(() -> paths(activity).size() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbar).getVisibility());
    }

    @Test
    public void busRouteWithNoStopNearAnEndShowsTheNoDataText() throws Exception {
        NavigationActivity activity = openPanel();
        choose(activity, R.id.to_view, new SearchResult("nowhere", 96.18, null, 16.85, ""));
        choose(activity, R.id.from_view, SULE);
        activity.findViewById(R.id.bus).performClick();
        waitFor(() -> activity.findViewById(R.id.content_no_data_text).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}

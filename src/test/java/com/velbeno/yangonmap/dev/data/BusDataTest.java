/*
 * Reads the bus data shipped with the app through a plain Application context, so none of the
 * app's own start-up runs. FileManager parses stop info and services, CQRouter finds weighted
 * routes between stop ids, and BusStopsHelper queries stops near a point. Each test builds its own
 * readers from the same Application.
 */
package com.velbeno.yangonmap.dev.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velbeno.yangonmap.database.BusStopsHelper;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.BusStop;
import com.velbeno.yangonmap.dev.data.model.ServicesCS;
import com.velbeno.yangonmap.dev.data.model.Vertex;
import com.velbeno.yangonmap.utils.CQRouter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shipped bus data as the app reads it: stops, services, the route graph and stop search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusDataTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void busInfoAndServicesParse() {
        FileManager files = new FileManager();
        // FileManager takes its context by field assignment, which must happen before any read.
        files.context = app;
        // readBusInfo emits a map keyed by stop id; blockingFirst waits for its first emission.
        BusInfo kandawgyi = files.readBusInfo().blockingFirst().get("5");
        assertEquals("Kandawgyi", kandawgyi.getBusName_eng());
        assertEquals("\u1000\u1014\u103A\u1010\u1031\u102C\u103A\u1000\u103C\u102E\u1038", kandawgyi.getBusName());
        assertEquals(16.7903, kandawgyi.getLat(), 1e-9);
        // Only service "61" is listed as arriving at this stop.
        assertEquals(Arrays.asList("61"), kandawgyi.arriveBuses_id);
        ServicesCS loop = files.readSVCS().blockingFirst().get("61");
        assertEquals("#43A047", loop.getColor());
        // Service 61's first and last points are equal, so its path closes into a loop.
        assertEquals(loop.getList().get(0), loop.getList().get(loop.getList().size() - 1));
    }

    @Test
    public void routesWeighRidesByIndentAndMarker() {
        // One router answers all four queries in this order; each expected weight is the total
        // that route leaves on its final vertex.
        CQRouter router = new CQRouter(app);
        assertRoute(router.route("1", "5"), 200, "1", "3", "5");     // two short rides
        assertRoute(router.route("8", "1"), 180, "8", "1");          // "<" ride beats "|" then a ride
        assertRoute(router.route("7", "8"), 50, "7", "8");           // four-space indent: a walk
        assertRoute(router.route("1", "7"), 170, "1", "7");          // searched again from scratch
    }

    /**
     * Checks the stop ids along the path in order, then the end vertex's minDistance exactly.
     */
    private static void assertRoute(List<Vertex> route, double weight, String... ids) {
        assertEquals(ids.length, route.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], route.get(i).id);
        }
        assertEquals(weight, route.get(route.size() - 1).minDistance, 0);
    }

    @Test
    public void nearestStopsLieWithin500mNearestFirst() {
        List<BusStop> stops = new BusStopsHelper(app).getNearestStops(16.7795f, 96.1587f);
        // Three stops lie within 500 m of this point, nearest first: stop 3 first and stop 1
        // third; a point well to the north-east gets none.
        assertEquals(3, stops.size());
        assertEquals("3", stops.get(0).getBus_id());
        assertEquals("1", stops.get(2).getBus_id());
        assertTrue(stops.get(0).distance < stops.get(1).distance);
        assertTrue(new BusStopsHelper(app).getNearestStops(16.85f, 96.18f).isEmpty());
        // with more than five stops in reach, the nearest one is still found
        BusStopsHelper helper = new BusStopsHelper(app);
        // Stops 9 and 10 lie roughly 460 to 490 m from the query point and stop 11 about 15 m
        // away, so six stops are in reach, five come back, and 11 must be first.
        String[][] added = {{"9", "16.7830", "96.1560"}, {"10", "16.7760", "96.1610"}, {"11", "16.7796", "96.1588"}};
        for (String[] stop : added) {
            // Each row is written through the helper's writable database with its values bound as
            // SQL arguments.
            helper.getWritableDatabase().execSQL("INSERT INTO stop_list VALUES (?, ?, ?)", stop);
        }
        stops = helper.getNearestStops(16.7795f, 96.1587f);
        assertEquals(5, stops.size());
        assertEquals("11", stops.get(0).getBus_id());
    }
}

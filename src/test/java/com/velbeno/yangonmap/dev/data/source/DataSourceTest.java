/*
 * Robolectric tests that drive DataSource over the app's shipped map, graph, bus and search data,
 * blocking on each Rx result. They cover walking and car routes drawn on a Map, bus options with
 * and without a transfer, a ride round a loop line, township search in English and Burmese, and
 * the version check's toasts. setUp must finish loading the files before any test, since routing,
 * bus lookups and App.bis depend on it.
 */
package com.velbeno.yangonmap.dev.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.velbeno.yangonmap.AppDriver;
import com.velbeno.yangonmap.Data.MapFile;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.data.model.DriveModel;
import com.velbeno.yangonmap.dev.data.model.LocationWrapperModel;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.data.model.ServicesCS;
import com.velbeno.yangonmap.dev.data.model.WalkModel;

import io.reactivex.Completable;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.vector.PathLayer;
import org.oscim.map.Map;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    private DataSource source;
    private Map map;

    @Before
    public void setUp() {
        AppDriver.device();
        source = AppDriver.dataSource();
        // Cleared before loading so nothing from an earlier test remains; the loop test reads
        // App.bis again after loadFiles.
        App.bis = null;
        // blockingFirst waits for the first emission, so every test starts with the data loaded.
        source.loadFiles().blockingFirst();
        map = new MapView(RuntimeEnvironment.getApplication(), null).map();
    }

    /**
     * SearchResult takes longitude before latitude (name, lon, null, lat, name), so this helper
     * lets callers write latitude first: place("Sule Pagoda", 16.7747, 96.1588) passes 96.1588 as
     * lon.
     */
    private static SearchResult place(String name, double lat, double lon) {
        return new SearchResult(name, lon, null, lat, name);
    }

    @Test
    public void walkAndCarRoutesOnTheShippedGraph() {
        WalkModel walk = source.walk(map, place("Sule Pagoda", 16.7747, 96.1588), place("Bogyoke Market", 16.7808, 96.1538)).blockingGet();
        // A delta of 5 accepts any distance from 1102 to 1112 metres.
        assertEquals(1107, walk.distance, 5);
        assertTrue(map.layers().contains(walk.list.get(0)));
        // More than two points means the path follows the graph rather than joining the two ends
        // directly.
        assertTrue(((PathLayer) walk.list.get(0)).getPoints().size() > 2);

        DriveModel car = source.loadRoutes(map, 16.7747, 96.1588, 16.8268, 96.1290).blockingGet();
        assertEquals(7083, car.distance, 5);
        // Loading the car route removes the walk's layer, so the map shows one route at a time.
        assertFalse(map.layers().contains(walk.list.get(0)));
        assertEquals("Bogyoke Aung San Road", car.getInstructions().get(1).getName());
    }

    @Test
    public void busOptionsDirectWithATransferOrNone() {
        SearchResult sule = place("Sule Pagoda", 16.7747, 96.1588);
        // A direct ride gives exactly one bus id.
        assertEquals(Arrays.asList("21"), options(sule, place("Hledan Centre", 16.8268, 96.1290)).get(0).busIds);
        PublicTransitModel transfer = options(place("Kandawgyi Park", 16.7912, 96.1631), place("Hledan Centre", 16.8268, 96.1290)).get(0);
        // Bus ids are listed in riding order: 61 first, then 21.
        assertEquals(Arrays.asList("61", "21"), transfer.busIds);
        assertEquals(4, transfer.vtx.get(1).id);
        // No reachable stop gives an empty list, not an error.
        assertTrue(options(sule, place("nowhere", 16.85, 96.18)).isEmpty());
    }

    @Test
    public void aRideBackToTheStartOfALoopGoesOnAround() {
        ServicesCS loop = App.bis.getServicesCS().get("61");
        List<LocationWrapperModel> ride = source.getLocationBetween(new LocationWrapperModel(16.7758, 96.1589), new LocationWrapperModel(16.7800, 96.1616), loop);
        // assertEquals on fresh LocationWrapperModel objects passes only because their equals
        // compares coordinates.
        assertEquals(4, ride.size());
        assertEquals(new LocationWrapperModel(16.7758, 96.1589), ride.get(0));
        // The last point is (16.7797, 96.1612), not the requested end (16.7800, 96.1616).
        assertEquals(new LocationWrapperModel(16.7797, 96.1612), ride.get(3));
    }

    @Test
    public void townshipSearchFindsEnglishAndBurmeseNames() throws Exception {
        // without an SD card the database lies in the app's own files
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        File internal = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ygnmap/" + MapFile.DBFILE);
        internal.getParentFile().mkdirs();
        // The path is relative to the working directory the tests run in.
        Files.copy(new File("stubs/mapservice/data", MapFile.DBFILE).toPath(), internal.toPath());
        // With external storage unmounted, the search reads the copy in the app's files folder.
        assertEquals(3, source.searchDatas("Hledan").blockingFirst().size());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.installSearchDatabase();
        List<SearchResult> english = source.searchDatas("Hledan").blockingFirst();
        // the road (a way), then the bus stop and the centre (nodes)
        assertEquals(3, english.size());
        assertEquals("Hledan Road", english.get(0).getName());
        assertEquals(SearchResult.TABLE.way, english.get(0).type);
        assertEquals("Hledan Centre", english.get(2).getName());
        assertEquals("Kamayut", english.get(2).township);
        // A tolerance of 1e-9 asks for the stored latitude exactly.
        assertEquals(16.8268, english.get(2).getLat(), 1e-9);
        // the same three by their Burmese names
        assertEquals(3, source.searchDatas("\u101C\u103E\u100A\u103A\u1038\u1010\u1014\u103A\u1038").blockingFirst().size());
    }

    /** Up to date, or asked again before the first check began: each check ends, and says so. */
    @Test
    public void versionChecksEndWhenUpToDateOrAlreadyRunning() throws Exception {
        AppDriver.servers();
        System.setProperty("mapservice.version", "1");
        // The stored version and the mapservice.version property are both "1", so the check
        // reports the map as up to date.
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARED", Context.MODE_PRIVATE).edit().putString("VERSION_CODES", "1").commit();
        // blockingAwait returns false if the Completable has not ended within 10 seconds.
        assertTrue(source.checkVersions("MAP").blockingAwait(10, TimeUnit.SECONDS));
        // Runs the tasks posted to the main looper, so the toast exists before ShadowToast is
        // asked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("Your Map is already up to date"));
        assertFalse(ShadowToast.showedToast("Already in progress"));

        Completable first = source.checkVersions("MAP");
        // first is never subscribed, yet this second call reports "Already in progress".
        // checkVersions therefore marks a check as running when it is called, not when it is
        // subscribed.
        assertTrue(source.checkVersions("MAP").blockingAwait(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("Already in progress"));
    }

    private List<PublicTransitModel> options(SearchResult from, SearchResult to) {
        return source.getPublicTranspotations(from, to).blockingFirst();
    }
}

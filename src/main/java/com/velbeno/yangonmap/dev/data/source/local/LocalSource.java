/*
 * Implements the local data source on Android. It builds styled map path layers from GraphHopper
 * paths or point lists, reads and writes version codes and settings in SharedPreferences, and
 * wraps the file, database and routing helpers in RxJava streams. The injected fields are set
 * after the constructor runs, so every method depends on injection having finished. initFiles must
 * run before routeBuses, because initFiles creates the router that routeBuses uses.
 */
package com.velbeno.yangonmap.dev.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.velbeno.yangonmap.database.BusStopsHelper;
import com.velbeno.yangonmap.database.DbHelper;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.data.FileManager;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.BusInfoServices;
import com.velbeno.yangonmap.dev.data.model.BusStop;
import com.velbeno.yangonmap.dev.data.model.ServicesCS;
import com.velbeno.yangonmap.dev.data.model.Vertex;
import com.velbeno.yangonmap.utils.CQRouter;
import com.graphhopper.PathWrapper;
import com.graphhopper.util.PointList;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class LocalSource extends LocalBaseSource {
    @Inject
    FileManager fileManager;
    @Inject
    Context context;
    @Inject
    SharedPreferences preference;
    @Inject
    BusStopsHelper stopsHelper;

    /**
     * Created on the first search, not injected.
     */
    DbHelper dbhelper;
    /**
     * Null until initFiles runs; routeBuses uses it without a check, so routing before initFiles
     * throws a NullPointerException.
     */
    CQRouter cqRouter;

    /**
     * Preference keys under which the version codes are stored as strings.
     */
    public final String VERSION_CODE = "VERSION_CODES";
    public final String DB_VERSION_CODE = "DB_CODES";
    public final String ROUTING_CODE = "ROUTE_CODES";

    @Inject
    LocalSource() {
    }

    @Override
    public PathLayer createWalkLayer(PathWrapper response, Map map) {
        // The stroke width is in pixels scaled by screen density: at a density of 3.0 the line is
        // 6 pixels wide.
        Style style = Style.builder()
                .generalization(1)
                .strokeColor(Color.parseColor("#607D8B"))
                .strokeWidth(2 * context.getResources().getDisplayMetrics().density)
                .build();

        PathLayer pathLayer = new PathLayer(map, style);
        List<GeoPoint> geoPoints = new ArrayList<>();

        // Copies each point of the routed path into a GeoPoint list in order, because setPoints
        // takes GeoPoints rather than a PointList.
        PointList pointList = response.getPoints();
        for (int i = 0; i < pointList.getSize(); i++) {
            geoPoints.add(new GeoPoint(pointList.getLatitude(i), pointList.getLongitude(i)));
        }

        pathLayer.setPoints(geoPoints);
        return pathLayer;
    }

    @Override
    public PathLayer createPathLayer(PathWrapper response, Map map) {
        // Built the same way as createWalkLayer; only the stroke color differs.
        Style style = Style.builder()
                .generalization(1)
                .strokeColor(Color.parseColor("#E91E63"))
                .strokeWidth(2 * context.getResources().getDisplayMetrics().density)
                .build();

        PathLayer pathLayer = new PathLayer(map, style);
        List<GeoPoint> geoPoints = new ArrayList<>();

        PointList pointList = response.getPoints();
        for (int i = 0; i < pointList.getSize(); i++) {
            geoPoints.add(new GeoPoint(pointList.getLatitude(i), pointList.getLongitude(i)));
        }

        pathLayer.setPoints(geoPoints);
        return pathLayer;
    }

    @Override
    public PathLayer createDisplacementLayer(String color, List<GeoPoint> response, Map map) {
        // The color string goes to Color.parseColor, which throws IllegalArgumentException for
        // text it cannot parse, such as a value without a leading '#'.
        Style style = Style.builder()
                .generalization(1)
                .strokeColor(Color.parseColor(color))
                .strokeWidth(2 * context.getResources().getDisplayMetrics().density)
                .build();

        PathLayer pathLayer = new PathLayer(map, style);
        // The caller's list is handed to the layer as given, with no copy made here.
        pathLayer.setPoints(response);
        return pathLayer;
    }

    @Override
    public PathLayer createHintPathLayer(PathWrapper response, Map map) {
        Random rand = new Random();
        // nextInt(255) returns 0 to 254, so no channel reaches full intensity, and each call picks
        // a new color.
        int r = rand.nextInt(255);
        int g = rand.nextInt(255);
        int b = rand.nextInt(255);

        int randomColor = Color.rgb(r,g,b);

        Style style = Style.builder()
                .generalization(1)
                .strokeColor(randomColor)
                .strokeWidth(2 * context.getResources().getDisplayMetrics().density)
                .build();

        PathLayer pathLayer = new PathLayer(map, style);
        List<GeoPoint> geoPoints = new ArrayList<>();

        PointList pointList = response.getPoints();
        for (int i = 0; i < pointList.getSize(); i++) {
            geoPoints.add(new GeoPoint(pointList.getLatitude(i), pointList.getLongitude(i)));
        }

        pathLayer.setPoints(geoPoints);
        return pathLayer;
    }

    @Override
    public Observable<List<SearchResult>> searchDatas(final String query) {
        return Observable.create(new ObservableOnSubscribe<List<SearchResult>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchResult>> e) throws Exception {
                // The search runs on whichever thread subscribes, because no scheduler is set
                // here. The helper is made on the first search, once the context is injected.
                if (dbhelper == null) {
                    dbhelper = new DbHelper(context);
                }
                // Emits one result list for each subscription, using the captured query.
                e.onNext(dbhelper.search(query));
            }
        });
    }

    @Override
    public Maybe<String> loadGraphs() {
        return fileManager.getGraphHopper();
    }

    @Override
    public void saveVersions(String versions) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(VERSION_CODE, versions);
        editor.apply();
    }

    @Override
    public int getVersions() {
        // An unset key reads as "0" and parses to 0; stored text that is not an integer makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(preference.getString(VERSION_CODE, "0"));
    }

    @Override
    public int getDBVersions() {
        return Integer.parseInt(preference.getString(DB_VERSION_CODE, "0"));
    }

    @Override
    public int getRouteVersions() {
        return Integer.parseInt(preference.getString(ROUTING_CODE, "0"));
    }

    @Override
    public void saveRouteVersions(String versionCode) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(ROUTING_CODE, versionCode);
        editor.apply();
    }

    @Override
    public void setRealmConfig(boolean config) {
        SharedPreferences.Editor editor = preference.edit();
        // Stored as a boolean under the key "config", apart from the string version codes.
        editor.putBoolean("config", config);
        editor.apply();
    }

    @Override
    public Observable initFiles() {
        // Replaces the router on every call; routeBuses depends on this step.
        cqRouter = new CQRouter(context);
        // zip pairs the first bus info map with the first services map into one BusInfoServices
        // and ends when either source completes; subscribeOn moves the file reads onto the IO
        // scheduler.
        return Observable.zip(fileManager.readBusInfo(), fileManager.readSVCS(), new BiFunction<HashMap<String, BusInfo>, HashMap<String, ServicesCS>, BusInfoServices>() {
            @Override
            public BusInfoServices apply(HashMap<String, BusInfo> busInfos, HashMap<String, ServicesCS> servicesCSS) throws Exception {
                return new BusInfoServices(busInfos, servicesCSS);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void saveDBVersions(String versions) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(DB_VERSION_CODE, versions);
        editor.apply();
    }

    @Override
    public String getLanguage() {
        String firstLoad = "my";
        // Falls back to "my" when no language has been saved.
        firstLoad = preference.getString("SETTINGS_LANGUAGE", firstLoad);
        return firstLoad;
    }

    @Override
    public List<Vertex> routeBuses(String from, String to) {
        return cqRouter.route(from, to);
    }

    @Override
    public Observable<List<BusStop>> getBusNearBy(final float lat, final float lon) {
        return Observable.create(new ObservableOnSubscribe<List<BusStop>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BusStop>> e) throws Exception {
                // The nearest-stop lookup runs on the subscribing thread, because no scheduler is
                // applied here.
                e.onNext(stopsHelper.getNearestStops(lat, lon));
            }
        });
    }

    @Override
    public Maybe<String> loadFiles() {
        // Passes the file manager's Maybe through unchanged, as loadGraphs does.
        return fileManager.getStorageMapFile();
    }
}

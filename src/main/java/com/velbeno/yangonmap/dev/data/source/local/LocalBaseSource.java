/*
 * Declares the on-device side of the data layer: it builds map PathLayers from routed paths or
 * point lists, routes buses between two stops, loads map, graph and bus data files as RxJava
 * streams, runs nearby-stop and text searches, and stores version numbers and settings. Callers
 * work only through these abstract methods, and LocalSource supplies the behaviour.
 */
package com.velbeno.yangonmap.dev.data.source.local;

import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.data.model.BusInfoServices;
import com.velbeno.yangonmap.dev.data.model.BusStop;
import com.velbeno.yangonmap.dev.data.model.Vertex;
import com.velbeno.yangonmap.dev.data.source.base.BaseSource;
import com.graphhopper.PathWrapper;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.PathLayer;
import org.oscim.map.Map;

public abstract class LocalBaseSource extends BaseSource {
    public abstract PathLayer createPathLayer(PathWrapper resposne, Map map);

    public abstract PathLayer createWalkLayer(PathWrapper response, Map map);

    public abstract PathLayer createDisplacementLayer(String color, List<GeoPoint> geoPoints, Map map);

    public abstract PathLayer createHintPathLayer(PathWrapper rsp, Map map);

    public abstract String getLanguage();

    /**
     * Returns the route as a list of Vertex values; in LocalSource, initFiles must run first.
     */
    public abstract List<Vertex> routeBuses(String from, String to);

    public abstract Observable<BusInfoServices> initFiles();

    public abstract Observable<List<BusStop>> getBusNearBy(float lat, float lon);

    public abstract Maybe<String> loadFiles();

    public abstract Maybe<String> loadGraphs();

    /**
     * Version numbers are saved as strings but read back as ints, so the saved text must parse as
     * an integer.
     */
    public abstract void saveDBVersions(String version);

    public abstract int getDBVersions();

    public abstract int getRouteVersions();

    public abstract void saveRouteVersions(String versionCode);

    public abstract int getVersions();

    public abstract void saveVersions(String version);

    public abstract void setRealmConfig(boolean isConfigured);

    public abstract Observable<List<SearchResult>> searchDatas(String keyword);
}

/*
 * Serves the app's map screens through RxJava streams: offline walking, driving and bus routing
 * with GraphHopper, map-file loading into a VTM map, local and remote search, and version-checked
 * downloads of map, route and search data. Walking and driving requests share the pathLayer and
 * hintLayer fields, removing the previous route from the map before adding the new one. Bus
 * routing collects nearby stops at both ends, asks the local source for vertex paths between them,
 * and matches consecutive vertices to shared services in App.bis. loadFiles fills App.bis, and the
 * bus methods read it directly. checkVersions guards downloads with the downloading flag.
 */
package com.velbeno.yangonmap.dev.data.source;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.velbeno.yangonmap.Data.Downloader;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.data.model.ApiModel;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.BusInfoServices;
import com.velbeno.yangonmap.dev.data.model.BusItem;
import com.velbeno.yangonmap.dev.data.model.BusStop;
import com.velbeno.yangonmap.dev.data.model.DriveModel;
import com.velbeno.yangonmap.dev.data.model.LocationWrapperModel;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.data.model.ServicesCS;
import com.velbeno.yangonmap.dev.data.model.TransitModel;
import com.velbeno.yangonmap.dev.data.model.Vertex;
import com.velbeno.yangonmap.dev.data.model.WalkModel;
import com.velbeno.yangonmap.dev.data.source.local.LocalBaseSource;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteBaseSource;
import com.velbeno.yangonmap.dev.presentation.base.BaseUtils;
import com.velbeno.yangonmap.utils.MapLanguageChangedEvent;
import com.velbeno.zgunichooser.LocalStorage;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;
import com.graphhopper.util.Parameters;
import com.graphhopper.util.shapes.GHPoint;

import es.dmoral.toasty.Toasty;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.oscim.android.cache.TileCache;
import org.oscim.core.GeoPoint;
import org.oscim.layers.GroupLayer;
import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Layers;
import org.oscim.map.Map;
import org.oscim.renderer.BitmapRenderer;
import org.oscim.renderer.GLViewport;
import org.oscim.scalebar.DefaultMapScaleBar;
import org.oscim.scalebar.ImperialUnitAdapter;
import org.oscim.scalebar.MapScaleBar;
import org.oscim.scalebar.MapScaleBarLayer;
import org.oscim.scalebar.MetricUnitAdapter;
import org.oscim.theme.VtmThemes;
import org.oscim.tiling.TileSource;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

/**
 * Repository whose collaborators are injected into fields, so none of them can be used until
 * injection has finished after construction.
 */
public class DataSource extends BaseDataSource {

    /**
     * Type keys for checkVersions; their values match the case labels of its switch, so passing
     * any other string falls through to the default branch.
     */
    public static String MAP = "MAP";
    public static String DB = "DB";
    public static String ROUTE = "ROUTE";
    @Inject
    Context context;
    @Inject
    LocalBaseSource localBaseSource;
    @Inject
    RemoteBaseSource remoteBaseSource;
    private Style style;
    @Inject
    Downloader downloader;
    /**
     * Main route currently drawn by walk or the driving loadRoutes; each of those calls removes it
     * from the map before replacing it.
     */
    PathLayer pathLayer;
    /**
     * Alternative route layer; it is removed from the map on every walk or drive request but only
     * reassigned when the new response holds a second path.
     */
    PathLayer hintLayer;
    /**
     * True while a version check or download is running. It is set when checkVersions is
     * called, and cleared on error, completion, or when already up to date.
     */
    private volatile boolean downloading = false;


    /**
     * Empty on purpose: field injection fills context, the sources and downloader after this
     * constructor returns.
     */
    @Inject
    DataSource() {
    }

    /**
     * Runs the remote search on a new thread and delivers results on the main thread so
     * subscribers can touch views directly.
     */
    public Observable searchInFacebook(String q) {
        return remoteBaseSource.search(q).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A fresh GraphHopper instance is created when this method is called, and the graph is loaded
     * from the folder path that loadGraphs emits once the Maybe runs on the io scheduler.
     */
    public Maybe<WalkModel> walk(Map map, SearchResult from, SearchResult to) {
        GraphHopper graphHopper = new GraphHopper().forMobile();
        return localBaseSource.loadGraphs()
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, WalkModel>() {
                    @Override
                    public WalkModel apply(String s) throws Exception {
                        // Contraction hierarchies are turned off before loading so the request can
                        // pick its own algorithm, here bidirectional Dijkstra.
                        graphHopper.setCHEnabled(false);
                        graphHopper.load(s);
                        GHResponse resp;

                        GHRequest req = new GHRequest(from.lat, from.lon, to.lat, to.lon);
                        req.setVehicle("foot");
                        req.setAlgorithm(Parameters.Algorithms.DIJKSTRA_BI);
                        // Turn instructions are requested as a hint string; the walking result
                        // below uses only time, distance and the drawn layers.
                        req.getHints().put(Parameters.Routing.INSTRUCTIONS, "true");

                        resp = graphHopper.route(req);

                        List<PathLayer> layers = new ArrayList<>();

                        // Removing the old layers first keeps one walking or driving route visible
                        // at a time, even when requests follow each other.
                        map.layers().remove(pathLayer);
                        map.layers().remove(hintLayer);
                        pathLayer = localBaseSource.createWalkLayer(resp.getBest(), map);
                        // A second entry in getAll is an alternative path; it is drawn as a hint
                        // beneath the main path.
                        if ((resp.getAll().size() > 1)) {
                            hintLayer = localBaseSource.createHintPathLayer(resp.getAll().get(1), map);
                            map.layers().add(hintLayer);
                            layers.add(1, hintLayer);
                        }
                        map.layers().add(pathLayer);
                        // Closed here on success; the doOnError below closes it when routing or
                        // drawing throws, because the map function then never reaches this line.
                        graphHopper.close();
                        // The main path is placed at the front of the returned list.
                        layers.add(0, pathLayer);

                        // GraphHopper reports time in milliseconds and distance in meters for the
                        // best path, and the model carries those values unchanged.
                        return new WalkModel(resp.getBest().getTime(), resp.getBest().getDistance(), layers);
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        graphHopper.close();
                    }
                });
    }

    public String getLanguage() {
        return localBaseSource.getLanguage();
    }

    /**
     * The realm flag is stored only when the remote login completes; an error passes through
     * without touching local state.
     */
    public Completable login() {
        return remoteBaseSource.loginRealm()
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        localBaseSource.setRealmConfig(true);
                    }
                });
    }

    public Observable<List<SearchResult>> searchDatas(String data) {
        return localBaseSource.searchDatas(data);
    }

    /**
     * The flag is set when this method is called, so a second call made before the first stream
     * clears it gets the warning Completable below instead of a new check. A null type makes the
     * String switch throw NullPointerException inside flatMapCompletable, which the outer
     * doOnError catches and turns into the error toast.
     */
    public Completable checkVersions(String type) {
        if (!downloading) {
            downloading = true;
            return remoteBaseSource.getApiModel()
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Set again at subscription time so the flag holds while the API
                            // request is in flight.
                            downloading = true;
                            // Toasts must be shown on the main thread, and this callback runs on
                            // the subscribing thread, so the toast is posted to the main looper.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toasty.info(context, "Checking versions", Toast.LENGTH_SHORT, true).show();
                                }
                            });
                        }
                    })
                    .flatMapCompletable(new Function<ApiModel, CompletableSource>() {
                        @Override
                        public CompletableSource apply(final ApiModel apiModel) throws Exception {
                            Completable completable;
                            switch (type) {

                                case "DB":
                                    // The database uses != while routes and map use >, so only the
                                    // database is downloaded when the remote version is older.
                                    // Example: remote "5" with local 7 downloads the search data
                                    // but reports routes and map as up to date. A non-numeric
                                    // version makes parseInt throw NumberFormatException, which
                                    // ends in the outer doOnError.
                                    if (Integer.parseInt(apiModel.getVersion()) != (localBaseSource.getDBVersions())) {
                                        // Each download branch clears the flag itself on error or
                                        // completion, because the outer handler only covers
                                        // errors.
                                        completable = downloader.downloadSearch(apiModel.getDownload().getSearch())
                                                .doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        downloading = false;
                                                    }
                                                })
                                                .doOnComplete(new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        // The new version is stored only after the download
                                                        // completes, so a failed download leaves the old
                                                        // number and the next check tries again.
                                                        localBaseSource.saveDBVersions(apiModel.getVersion());
                                                        downloading = false;
                                                    }
                                                });
                                    } else {
                                        // Nothing to download: the flag is cleared synchronously
                                        // inside the mapping function and an already completed
                                        // Completable is returned.
                                        sayUpToDate("Database");
                                        downloading = false;
                                        completable = Completable.complete();
                                    }
                                    break;
                                case "ROUTE":
                                    if (Integer.parseInt(apiModel.getVersion()) > localBaseSource.getRouteVersions()) {
                                        completable = downloader.downloadRoutes(apiModel.getDownload().getRoute())
                                                .doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        downloading = false;
                                                    }
                                                })
                                                .doOnComplete(new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        localBaseSource.saveRouteVersions(apiModel.getVersion());
                                                        downloading = false;
                                                    }
                                                });
                                    } else {
                                        sayUpToDate("Routing");
                                        downloading = false;
                                        completable = Completable.complete();
                                    }
                                    break;
                                case "MAP":
                                    if (Integer.parseInt(apiModel.getVersion()) > localBaseSource.getVersions()) {

                                        String mapData;

                                        // A font value of 2 picks the zg map file; any other value
                                        // picks the default map file.
                                        if (LocalStorage.currentFont() == 2) {
                                            mapData = apiModel.getDownload().getMap_zg();
                                        } else {
                                            mapData = apiModel.getDownload().getMap();
                                        }

                                        completable = downloader.downloadMap(mapData)
                                                .doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        throwable.printStackTrace();
                                                        downloading = false;
                                                    }
                                                })
                                                .doOnComplete(new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        localBaseSource.saveVersions(apiModel.getVersion());
                                                        downloading = false;
                                                        // Posted as sticky after the new version is saved,
                                                        // so a subscriber that registers later still
                                                        // receives the event once it registers.
                                                        EventBus.getDefault().postSticky(new MapLanguageChangedEvent());

                                                    }
                                                });
                                    } else {
                                        sayUpToDate("Map");
                                        downloading = false;
                                        completable = Completable.complete();
                                    }

                                    break;
                                default:
                                    completable = Completable.create(new CompletableOnSubscribe() {
                                        @Override
                                        public void subscribe(CompletableEmitter e) throws Exception {
                                            Handler handler = new Handler(Looper.getMainLooper());
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toasty.warning(context, "Already in progress", Toast.LENGTH_SHORT, true).show();
                                                }
                                            });
                                        }
                                    });
                                    break;
                            }
                            return completable;
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            downloading = false;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toasty.info(context, "Error Occured", Toast.LENGTH_SHORT, true).show();
                                }
                            });
                        }
                    });
        } else {
            // While a check is running, callers get a Completable that shows a warning and then
            // completes at once, so their completion path runs without any download having
            // happened.
            return Completable.create(new CompletableOnSubscribe() {
                @Override
                public void subscribe(CompletableEmitter e) throws Exception {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.warning(context, "Already in progress", Toast.LENGTH_SHORT, true).show();
                        }
                    });
                    e.onComplete();
                }
            });
        }

    }

    /**
     * Builds up to six candidate bus journeys between two places: nearby stops at each end,
     * stop-to-stop vertex paths, then per-segment service choices. App.bis must already be set, as
     * loadFiles does, because every lookup below reads it without a null check.
     */
    public Observable<List<PublicTransitModel>> getPublicTranspotations(final SearchResult from, final SearchResult to) {


        // Finding Nearest Bus Stops

        Observable<List<BusStop>> from_ob = localBaseSource.getBusNearBy((float) from.lat, (float) from.lon).subscribeOn(Schedulers.computation());
        // Both stop lookups run on the computation scheduler, and zip combines them, pairing the
        // first list from each side into one routing pass.
        Observable<List<BusStop>> to_ob = localBaseSource.getBusNearBy((float) to.lat, (float) to.lon).subscribeOn(Schedulers.computation());


        // Making Route
        return Observable.zip(from_ob, to_ob, new BiFunction<List<BusStop>, List<BusStop>, List<PublicTransitModel>>() {
            @Override
            public List<PublicTransitModel> apply(List<BusStop> fromStops, List<BusStop> toStops) throws Exception {


                // routes holds every vertex path found; tmp holds the chosen subset that becomes
                // the result.
                List<List<Vertex>> routes = new ArrayList<>();
                List<List<Vertex>> tmp = new ArrayList<>();


                // Every from stop is paired with every to stop, so 3 stops near the origin and 4
                // near the destination give 12 routeBuses calls and 12 entries in routes.
                for (int i = 0; i < fromStops.size(); i++) {
                    for (int j = 0; j < toStops.size(); j++) {

                        List<Vertex> tmpList = localBaseSource.routeBuses(fromStops.get(i).getBus_id(), toStops.get(j).getBus_id());

                        // The vertices are copied into a fresh list before tmpList is cleared, so
                        // the stored route keeps its ids and distances even though the returned
                        // list is emptied.
                        List<Vertex> copy = new ArrayList<>();
                        for (Vertex v : tmpList) {
                            Vertex x = new Vertex(v.id, v.minDistance);
                            copy.add(x);
                        }
                        routes.add(copy);
                        tmpList.clear();
                    }
                }

                Log.d("Routes", routes.toString());


                if (routes.size() > 0) {

                    // The route from the first stop pair is kept before sorting, so it stays first
                    // in the results whatever its distance.
                    tmp.add(routes.get(0));

                    // Arguments are compared in reverse, which sorts by the last vertex's
                    // minDistance in descending order: final distances 120, 80 and 300 become 300,
                    // 120, 80.
                    Collections.sort(routes, new Comparator<List<Vertex>>() {
                        @Override
                        public int compare(List<Vertex> vertices, List<Vertex> vertices2) {
                            return Double.compare(vertices2.get(vertices2.size() - 1).minDistance, vertices.get(vertices.size() - 1).minDistance);
                        }
                    });

                    // Adds up to the first five sorted routes. contains uses List.equals, so at
                    // least the list object added first is skipped, which makes the chosen set at
                    // most six routes.
                    for (int i = 0; i < 5; i++) {
                        if (routes.size() > i) {
                            if (!tmp.contains(routes.get(i))) {
                                tmp.add(routes.get(i));
                            }
                        }
                    }
                }

                List<PublicTransitModel> ptm = new ArrayList<>();
                List<BusInfo> tempory = new ArrayList<>();
                for (List<Vertex> v : tmp) {

                    List<String> allList = new ArrayList<>();
                    LinkedHashMap<String, ServicesCS> map = new LinkedHashMap<>();
                    // Walks consecutive vertex pairs: a four-vertex path gives the segments (0,1),
                    // (1,2) and (2,3), and each segment contributes at most one entry to allList.
                    for (int i = 0, j = i + 1; j < v.size(); i++, j++) {
                        List<String> tmpList = new ArrayList<>();

                        BusInfo busInfo1 = App.bis.getBusInfo().get(v.get(i).id);
                        BusInfo busInfo2 = App.bis.getBusInfo().get(v.get(j).id);

                        int count = 0;
                        Log.d("vertex", v.get(i).id + ":" + v.get(j).id);
                        Log.d("vertex1", v.get(i).minDistance + "");
                        Log.d("vertex2", v.get(j).minDistance + "");
                        Log.d("index1", i + "");
                        Log.d("index2", j + "");
                        Log.d("Minimize", (v.get(j).minDistance - v.get(i).minDistance) + "");
                        // Only segments whose cumulative minDistance grows by more than 50 are
                        // searched for shared services. Example: 120 minus 40 is 80 and is
                        // searched, while 60 minus 40 is 20 leaves count at 0, so the segment is
                        // recorded as "-1".
                        if ((v.get(j).minDistance - v.get(i).minDistance) > 50) {

                            // Collects services that arrive at both stops, in the order of
                            // busInfo1's list; count is the number of shared services found.
                            for (int k = 0; k < busInfo1.arriveBuses_id.size(); k++) {
                                if (busInfo2.arriveBuses_id.contains(busInfo1.arriveBuses_id.get(k))) {
                                    tmpList.add(busInfo1.arriveBuses_id.get(k));
                                    Log.d("Arrive ID", busInfo1.arriveBuses_id.get(k));
                                    count++;
                                }
                            }
                        }

                        {
                            Log.d("BusInfo1", App.bis.getBusInfo().get(v.get(i).id).toString());
                            Log.d("BusInfo2", App.bis.getBusInfo().get(v.get(j).id).toString());
                            Log.d("tmpList-->", tmpList.toString());
                            Log.d("allList-->", allList.toString());
                        }

                        // Picks the first shared service that runs from the start stop to the end
                        // stop. The break after each accepted service means at most one is added
                        // per segment.
                        int inputCount = 0;

                        for (String bus : tmpList) {
                            ServicesCS servicesCS = App.bis.getServicesCS().get(bus);
                            if (inputCount > 1) {
                                continue;
                            }

                            // "-1" is the marker this method stores for a segment with no shared
                            // service, so it is never treated as a real service id.
                            if (bus.equalsIgnoreCase("-1")) {
                                continue;
                            }

                            LocationWrapperModel startLocation = new LocationWrapperModel(busInfo1.getLat(), busInfo1.getLon());
                            LocationWrapperModel endLocation = new LocationWrapperModel(busInfo2.getLat(), busInfo2.getLon());

                            // indexOf matches stops with LocationWrapperModel.equals against the
                            // service's ordered stop list, and gives -1 when the stop is not on
                            // it.
                            int startIndex = servicesCS.list.indexOf(startLocation);
                            int endIndex = servicesCS.list.indexOf(endLocation);

                            Log.d("Index", startIndex + ":" + endIndex);

                            // A service that misses either stop is skipped. An earlier start index
                            // means the service travels in this direction, so it is accepted.
                            if (startIndex == -1 || endIndex == -1) {
                                continue;
                            } else if (startIndex < endIndex) {
                                allList.add(bus);
                                inputCount++;
                                break;
                            } else {
                                if (endIndex == 0) {
                                    // the service is a loop: the destination stop is also its start
                                    int temp = endIndex;
                                    // Example: start at index 7 and end at 0 becomes start 0 and
                                    // end 7, which passes the check below. If both indexes are 0,
                                    // the swap leaves 0 and 0, which fails the check, so the
                                    // service is not added.
                                    endIndex = startIndex;
                                    startIndex = temp;
                                    if (startIndex < endIndex) {
                                        allList.add(bus);
                                        inputCount++;
                                        break;
                                    }
                                } else {
                                    continue;
                                }
                            }
                        }
                        // Segments with no shared service get a "-1" entry. A segment with shared
                        // services but none running in the right direction adds nothing, so
                        // allList can be shorter than the number of segments.
                        if (count == 0) {
                            allList.add("-1");
                            tmpList.addAll(busInfo2.arriveBuses_id);
                        }
                        Log.d("All List", allList.toString());
                    }

                    List<String> busIds = new ArrayList<>();
                    // Copies allList but drops a "-1" that directly follows another "-1", which
                    // collapses runs of walking segments. Example: "-1", "-1", "12", "-1" becomes
                    // "-1", "12", "-1". The first entry is always kept.
                    for (int i = 0; i < allList.size(); i++) {
                        if (i == 0) {
                            busIds.add(allList.get(i));
                        } else if (i == allList.size() - 1) {
                            if (!(allList.get(i - 1).equalsIgnoreCase("-1") && allList.get(i).equalsIgnoreCase("-1"))) {
                                busIds.add(allList.get(i));
                            }
                        } else {
                            if (!(allList.get(i - 1).equalsIgnoreCase("-1") && allList.get(i).equalsIgnoreCase("-1"))) {
                                busIds.add(allList.get(i));
                            }
                        }
                    }
                    // LinkedHashMap keeps busIds' order. A service id that appears twice in busIds
                    // ends up as one key here while busIds keeps both entries.
                    for (String s : busIds) {
                        // Looks up each chosen id in App.bis; the "-1" marker is also put in as a
                        // key, with whatever that lookup returns.
                        map.put(s, App.bis.getServicesCS().get(s));
                    }
                    // Records the stop information for every vertex on this route, in path order,
                    // for the model built below.
                    for (Vertex ver : v) {
                        tempory.add(App.bis.busInfo.get(ver.id));
                    }

                    PublicTransitModel p = new PublicTransitModel(busIds, map, from, to, tempory);
                    // Duplicates, judged by PublicTransitModel.equals, are dropped, so two routes
                    // with the same services and stops give one result.
                    if (!ptm.contains(p)) {
                        ptm.add(p);
                    }
                    tempory.clear();
                    map.clear();
                    allList.clear();
                }

                return ptm;
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Returns the stops of a service between two locations. It looks the service up again in
     * App.bis by id and uses indexOf, so both locations must equal entries of that service's list.
     * When either is missing, it returns an empty list.
     */
    public List<LocationWrapperModel> getLocationBetween(LocationWrapperModel from, LocationWrapperModel to, ServicesCS cs) {
        ServicesCS c = App.bis.getServicesCS().get(cs.getBus_id());
        int start = c.getList().indexOf(from);
        int end = c.getList().indexOf(to);

        List<LocationWrapperModel> list;
        if (start != -1 && end != -1) {
            // Forward case: subList excludes the end index, so start 2 and end 5 return the stops
            // at 2, 3 and 4. Callers append the end point themselves. subList gives a view backed
            // by the service list, so changes write through.
            if (start < end) {
                list = c.getList().subList(start, end);
            } else {
                // The end stop at index 0 may also appear later when the service returns to its
                // start, so lastIndexOf looks for that later index to make a forward range.
                if (end == 0) {
                    end = c.getList().lastIndexOf(to);
                    if (start < end) {
                        return c.getList().subList(start, end);
                    }
                }
                // Otherwise the range from end up to start is returned in list order, excluding
                // the start stop itself.
                list = c.getList().subList(end, start);
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public boolean isFirst(int index) {
        return index == 0;
    }

    /**
     * For an empty list, size minus 1 is -1, so no valid index counts as last.
     */
    public boolean isLast(int index, List list) {
        return index == list.size() - 1;
    }

    /**
     * Draws each leg of a chosen bus journey: bus legs follow the service's stop list, and walking
     * legs are routed by GraphHopper on foot. Every layer is added to the map and returned in leg
     * order.
     */
    public Maybe<TransitModel> loadRoutes(Map map, PublicTransitModel ptm) {
        GraphHopper graphHopper = new GraphHopper().forMobile();

        new ArrayList<>(ptm.list.values());

        return localBaseSource.loadGraphs()
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, TransitModel>() {
                    @Override
                    public TransitModel apply(String s) throws Exception {
                        GHResponse resp;
                        graphHopper.setCHEnabled(false);
                        graphHopper.load(s);

                        // The journey is split into BusItem legs by BaseUtils.process; BUS legs
                        // are drawn along stops, and every other leg is drawn as a walk.
                        List<BusItem> busItems = BaseUtils.process(ptm);

                        List<PathLayer> layers = new ArrayList<>();
                        // vertexId indexes ptm.vtx and rises with i. For walk, bus, walk with all
                        // locations set, the first walk goes from the origin to vtx[0], the bus
                        // runs from vtx[0] to vtx[1], and the last walk runs from vtx[1] to the
                        // destination.
                        int vertexId = 0;
                        Log.d("DATA", ptm.vtx.toString());
                        Log.d("Gello", busItems.toString());

                        for (int i = 0; i < busItems.size(); i++, vertexId++) {

                            Log.d("DATA", i + "");
                            if (busItems.get(i).getConstants() == BusItem.Constants.BUS) {

                                if (isFirst(i)) {
                                    // The first bus leg starts at the trip origin, which must
                                    // equal a stop on the service for getLocationBetween to find a
                                    // range; the path ends at the current vertex.
                                    List<LocationWrapperModel> list = getLocationBetween(new LocationWrapperModel(ptm.from.getLat(), ptm.from.getLon()), new LocationWrapperModel(ptm.vtx.get(vertexId).getLat(), ptm.vtx.get(vertexId).getLon()), busItems.get(i).getService());
                                    List<GeoPoint> geoPointList = new ArrayList<>();

                                    for (LocationWrapperModel locationWrapperModel : list) {
                                        geoPointList.add(new GeoPoint(locationWrapperModel.getLat(), locationWrapperModel.getLon()));
                                    }

                                    geoPointList.add(new GeoPoint(ptm.vtx.get(vertexId).getLat(), ptm.vtx.get(vertexId).getLon()));
                                    PathLayer layer = localBaseSource.createDisplacementLayer(busItems.get(i).getService().getColor(), geoPointList, map);
                                    layers.add(layer);
                                    map.layers().add(layer);

                                } else if (isLast(i, busItems)) {
                                    // The last bus leg runs from the previous vertex to the
                                    // destination. The polyline starts at that vertex, follows the
                                    // stops, and ends at vtx[vertexId].
                                    List<LocationWrapperModel> list = getLocationBetween(new LocationWrapperModel(ptm.vtx.get(vertexId - 1).getLat(), ptm.vtx.get(vertexId - 1).getLon()), new LocationWrapperModel(ptm.to.getLat(), ptm.to.getLon()), busItems.get(i).getService());
                                    List<GeoPoint> geoPointList = new ArrayList<>();

                                    geoPointList.add(new GeoPoint(ptm.vtx.get(vertexId - 1).getLat(), ptm.vtx.get(vertexId - 1).getLon()));
                                    for (LocationWrapperModel locationWrapperModel : list) {
                                        geoPointList.add(new GeoPoint(locationWrapperModel.getLat(), locationWrapperModel.getLon()));
                                    }

                                    geoPointList.add(new GeoPoint(ptm.vtx.get(vertexId).getLat(), ptm.vtx.get(vertexId).getLon()));
                                    PathLayer layer = localBaseSource.createDisplacementLayer(busItems.get(i).getService().getColor(), geoPointList, map);
                                    layers.add(layer);
                                    map.layers().add(layer);

                                } else {
                                    // A middle bus leg connects the previous vertex and the
                                    // current one, and the polyline includes both end points
                                    // around the stops between them.
                                    List<LocationWrapperModel> list = getLocationBetween(new LocationWrapperModel(ptm.vtx.get(vertexId - 1).getLat(), ptm.vtx.get(vertexId - 1).getLon()), new LocationWrapperModel(ptm.vtx.get(vertexId).getLat(), ptm.vtx.get(vertexId).getLon()), busItems.get(i).getService());
                                    List<GeoPoint> geoPointList = new ArrayList<>();

                                    geoPointList.add(new GeoPoint(ptm.vtx.get(vertexId - 1).getLat(), ptm.vtx.get(vertexId - 1).getLon()));
                                    for (LocationWrapperModel locationWrapperModel : list) {
                                        geoPointList.add(new GeoPoint(locationWrapperModel.getLat(), locationWrapperModel.getLon()));
                                    }
                                    geoPointList.add(new GeoPoint(ptm.vtx.get(vertexId).getLat(), ptm.vtx.get(vertexId).getLon()));
                                    PathLayer layer = localBaseSource.createDisplacementLayer(busItems.get(i).getService().getColor(), geoPointList, map);
                                    layers.add(layer);
                                    map.layers().add(layer);
                                }

                            } else {
                                if (isFirst(i)) {

                                    if (busItems.get(i).getLocationWrapperModel() != null) {
                                        GeoPoint geoPoint = busItems.get(i).getLocationWrapperModel().convert2GeoPoint();

                                        GHRequest req = new GHRequest();
                                        req.setVehicle("foot");
                                        req.setAlgorithm(Parameters.Algorithms.DIJKSTRA_BI);

                                        // GraphHopper routes through the points in the order they
                                        // were added: origin, the leg's location, then the first
                                        // vertex when the journey has any.
                                        req.addPoint(new GHPoint(ptm.from.getLat(), ptm.from.getLon()));
                                        req.addPoint(new GHPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
                                        if (ptm.vtx.size() > 0) {
                                            req.addPoint(new GHPoint(ptm.vtx.get(vertexId).getLat(), ptm.vtx.get(vertexId).getLon()));
                                        }
                                        resp = graphHopper.route(req);

                                        PathLayer layer = localBaseSource.createWalkLayer(resp.getBest(), map);
                                        layers.add(layer);
                                        map.layers().add(layer);
                                    } else {
                                        // A walking leg without a location draws nothing and steps
                                        // vertexId back, so after the loop increment the next leg
                                        // uses the same vertex again.
                                        vertexId--;
                                    }

                                } else if (isLast(i, busItems)) {

                                    if (busItems.get(i).getLocationWrapperModel() != null) {
                                        GeoPoint geoPoint = busItems.get(i).getLocationWrapperModel().convert2GeoPoint();
                                        GHRequest req = new GHRequest();
                                        req.setAlgorithm(Parameters.Algorithms.DIJKSTRA_BI);
                                        req.setVehicle("foot");
                                        // The last walk runs from the previous vertex to the
                                        // destination; the leg's location is checked but not added
                                        // as a waypoint.
                                        req.addPoint(new GHPoint(ptm.vtx.get(vertexId - 1).getLat(), ptm.vtx.get(vertexId - 1).getLon()));
                                        req.addPoint(new GHPoint(ptm.to.getLat(), ptm.to.getLon()));
                                        resp = graphHopper.route(req);
                                        Log.d("WTF", resp.getBest().getPoints().toString());
                                        PathLayer layer = localBaseSource.createWalkLayer(resp.getBest(), map);
                                        layers.add(layer);
                                        map.layers().add(layer);
                                    } else {
                                        vertexId--;
                                    }

                                } else {

                                    if (busItems.get(i).getLocationWrapperModel() != null) {
                                        GeoPoint geoPoint = busItems.get(i).getLocationWrapperModel().convert2GeoPoint();

                                        GHRequest req = new GHRequest();
                                        req.setAlgorithm(Parameters.Algorithms.DIJKSTRA_BI);
                                        req.setVehicle("foot");
                                        req.addPoint(new GHPoint(ptm.vtx.get(vertexId - 1).getLat(), ptm.vtx.get(vertexId - 1).getLon()));
                                        // The leg's location becomes a middle waypoint only when
                                        // its longitude is above 0; otherwise the walk goes
                                        // straight between the two vertices.
                                        if (geoPoint.getLongitude() > 0) {
                                            req.addPoint(new GHPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
                                        }
                                        req.addPoint(new GHPoint(ptm.vtx.get(vertexId).getLat(), ptm.vtx.get(vertexId).getLon()));
                                        Log.d("DATA", req.getPoints().toString());
                                        resp = graphHopper.route(req);
                                        PathLayer layer = localBaseSource.createWalkLayer(resp.getBest(), map);
                                        layers.add(layer);
                                        map.layers().add(layer);
                                    } else {
                                        vertexId--;
                                    }
                                }

                            }
                        }
                        // Closed after every leg has been routed; the doOnError below closes it if
                        // any leg throws first.
                        graphHopper.close();
                        return new TransitModel(layers, ptm);
                    }
                }).doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        graphHopper.close();
                    }
                });

    }

    /**
     * Car-style route between two coordinates. No vehicle is set, unlike walk, so GraphHopper uses
     * its default for the loaded graph. The result also carries the best path's turn instructions.
     */
    public Maybe<DriveModel> loadRoutes(Map map, final double fromLat, final double fromLon, final double toLat, final double toLon) {
        GraphHopper graphHopper = new GraphHopper().forMobile();
        return localBaseSource.loadGraphs()
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, DriveModel>() {
                    @Override
                    public DriveModel apply(String s) throws Exception {
                        graphHopper.setCHEnabled(false);
                        graphHopper.load(s);
                        GHResponse resp;
                        GHRequest req = new GHRequest(fromLat, fromLon, toLat, toLon);
                        req.setAlgorithm(Parameters.Algorithms.DIJKSTRA_BI);
                        req.getHints().put(Parameters.Routing.INSTRUCTIONS, true);

                        resp = graphHopper.route(req);

                        List<PathLayer> layers = new ArrayList<>();

                        // Same layer swap as walk, but the main path is drawn with createPathLayer
                        // instead of the walking style.
                        map.layers().remove(pathLayer);
                        map.layers().remove(hintLayer);
                        pathLayer = localBaseSource.createPathLayer(resp.getBest(), map);
                        if ((resp.getAll().size() > 1)) {
                            hintLayer = localBaseSource.createHintPathLayer(resp.getAll().get(1), map);
                            map.layers().add(hintLayer);
                            layers.add(1, hintLayer);
                        }
                        map.layers().add(pathLayer);
                        graphHopper.close();
                        layers.add(0, pathLayer);

                        return new DriveModel(resp.getBest().getTime(), resp.getBest().getDistance(), layers, resp.getBest().getInstructions());
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        graphHopper.close();
                    }
                });
    }

    /**
     * Opens the map file emitted by loadFiles and builds the VTM layer stack on the io scheduler.
     * A file that cannot be opened ends the Maybe with an InterruptedException carrying "File
     * Cannot Open".
     */
    public Maybe<MapFileTileSource> loadMap(Map map) {
        Maybe<String> ob = localBaseSource.loadFiles();
        return ob.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, MapFileTileSource>() {
                    @Override
                    public MapFileTileSource apply(String s) throws Exception {
                        MapFileTileSource mapFileSource = new MapFileTileSource();
                        // The preferred language is set before the file is attached, so labels
                        // come from the stored language setting.
                        mapFileSource.setPreferredLanguage(localBaseSource.getLanguage());
                        mapFileSource.setMapFile(s);
                        VectorTileLayer mBaseLayer;
                        // The source is opened here only to test that the file is readable, then
                        // closed before setBaseMap is given the source.
                        TileSource.OpenResult mOpenResult = mapFileSource.open();
                        mapFileSource.close();
                        if (mOpenResult.isSuccess()) {
                            mBaseLayer = map.setBaseMap(mapFileSource);
                            Layers layers = map.layers();
                            layers.add(new BuildingLayer(map, mBaseLayer));
                            layers.add(new LabelLayer(map, mBaseLayer));
                            map.getEventLayer().enableMove(true);
                            map.getEventLayer().enableRotation(true);
                            map.getEventLayer().enableTilt(true);
                            map.setTheme(VtmThemes.DEFAULT);
                            TileCache mCache = new TileCache(context, null, "opensciencemap-tiles.db");
                            // The cache size is 1024 * 512, which is 524288.
                            mCache.setCacheSize(1024 * 512);
                            mapFileSource.setCache(mCache);
                            mBaseLayer = map.setBaseMap(mapFileSource);
                            GroupLayer groupLayer = new GroupLayer(map);
                            groupLayer.layers.add(new BuildingLayer(map, mBaseLayer));
                            groupLayer.layers.add(new LabelLayer(map, mBaseLayer));
                            map.layers().add(groupLayer);

                            DefaultMapScaleBar mapScaleBar = new DefaultMapScaleBar(map);
                            // BOTH shows two scales: metric as the primary and imperial as the
                            // secondary.
                            mapScaleBar.setScaleBarMode(DefaultMapScaleBar.ScaleBarMode.BOTH);
                            mapScaleBar.setDistanceUnitAdapter(MetricUnitAdapter.INSTANCE);
                            mapScaleBar.setSecondaryDistanceUnitAdapter(ImperialUnitAdapter.INSTANCE);
                            mapScaleBar.setScaleBarPosition(MapScaleBar.ScaleBarPosition.BOTTOM_LEFT);

                            MapScaleBarLayer mapScaleBarLayer = new MapScaleBarLayer(map, mapScaleBar);
                            BitmapRenderer renderer = mapScaleBarLayer.getRenderer();
                            renderer.setPosition(GLViewport.Position.BOTTOM_LEFT);
                            // The offset is 5 density-independent pixels, so a screen density of
                            // 2.0 gives 10 physical pixels from the left edge.
                            renderer.setOffset(5 * context.getResources().getDisplayMetrics().density, 0);
                            map.layers().add(mapScaleBarLayer);
                        } else {
                            throw new InterruptedException("File Cannot Open");
                        }
                        return mapFileSource;
                    }
                });
    }

    public Observable<List<BusInfo>> getNearByBusStops(float lat, float lon) {
        // Turns nearby stops into their BusInfo records by bus id through App.bis, keeping the
        // stop order, and emits the list once for each list of stops.
        return localBaseSource.getBusNearBy(lat, lon).flatMap(new Function<List<BusStop>, ObservableSource<List<BusInfo>>>() {
            @Override
            public ObservableSource<List<BusInfo>> apply(List<BusStop> busStops) throws Exception {
                final List<BusInfo> busInfoList = new ArrayList<>();
                for (BusStop busStop : busStops) {
                    busInfoList.add(App.bis.busInfo.get(busStop.getBus_id()));
                }
                return Observable.create(new ObservableOnSubscribe<List<BusInfo>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<BusInfo>> e) throws Exception {
                        e.onNext(busInfoList);
                    }
                });
            }
        });
    }

    @Override
    public String toString() {
        return "DataSource{" +
                "context=" + context +
                ", localBaseSource=" + localBaseSource +
                ", remoteBaseSource=" + remoteBaseSource +
                ", style=" + style +
                ", downloader=" + downloader +
                ", pathLayer=" + pathLayer +
                ", hintLayer=" + hintLayer +
                ", downloading=" + downloading +
                '}';
    }

    /**
     * Loads the bus data once per process: the first call fills App.bis from initFiles, and later
     * calls emit the stored object without reading files again.
     */
    public Observable loadFiles() {

        if (App.bis == null) {
            return localBaseSource.initFiles().doOnNext(new Consumer<BusInfoServices>() {
                @Override
                public void accept(BusInfoServices busInfoServices) throws Exception {
                    // A null result leaves App.bis unset, so the next call tries initFiles again.
                    if (busInfoServices != null) {
                        App.bis = busInfoServices;
                    }
                }
            });
        } else {
            return Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter e) throws Exception {
                    e.onNext(App.bis);
                }
            });

        }


    }

    public boolean isMyanmarLanguage() {
        // True for either of the two Myanmar language codes; a null stored language would throw
        // NullPointerException here.
        return localBaseSource.getLanguage().equals("my") || localBaseSource.getLanguage().equals("my_uni");
    }

    /**
     * Posts the success toast to the main looper, because checkVersions calls this from inside its
     * mapping function, which may run off the main thread.
     */
    private void sayUpToDate(final String data) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toasty.success(context, "Your " + data + " is already up to date", Toast.LENGTH_SHORT, true).show();
            }
        });
    }
}

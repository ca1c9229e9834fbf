/*
 * Drives a map screen's view from reactive streams of a use case. onCreate hides the controls and
 * loads the data sources on the io scheduler, then loads a map tile source and reveals the
 * controls when it arrives. Route, walk and bus-transit requests go through shared observers;
 * these write distance and time text to the view and keep the returned path layers, which
 * removePathLayer later takes off the map. Drive mode is toggled from a click stream in initDrive.
 * While it is on, the current fix is checked every three seconds against the route's instruction
 * list, and the direction view is asked to re-route when the distance to the next instruction
 * grows. onCreate must run before any routing call or removePathLayer, because it sets the map
 * those use.
 */
package com.velbeno.yangonmap.dev.presentation.map.presenter;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Toast;

import com.velbeno.yangonmap.Data.Downloader;
import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.Dismiss;
import com.velbeno.yangonmap.dev.data.model.DriveModel;
import com.velbeno.yangonmap.dev.data.model.FBSearchResult;
import com.velbeno.yangonmap.dev.data.model.MapModel;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.data.model.TransitModel;
import com.velbeno.yangonmap.dev.data.model.WalkModel;
import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseMapUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.map.MapUseCase;
import com.velbeno.yangonmap.dev.presentation.base.presenter.BasePresenter;
import com.velbeno.yangonmap.dev.presentation.map.view.MapView;
import com.velbeno.yangonmap.utils.DialogUtils;
import com.velbeno.yangonmap.utils.Rabbit;
import com.velbeno.yangonmap.utils.RabbitDetector;
import com.graphhopper.util.DistanceCalcEarth;
import com.graphhopper.util.Instruction;
import com.jakewharton.rxbinding2.view.RxView;

import es.dmoral.toasty.Toasty;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.PathLayer;
import org.oscim.map.Map;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

/**
 * Acts as the Dismiss callback passed to the dialog in checkIfSearchDbExists; onDismiss then
 * clears the search field's focus.
 */
public class MapPresenter extends BasePresenter<MapView> implements Downloader.DownloaderCompletion, Dismiss {
    /**
     * Subscription of the latest searchFb call; searchInFB disposes it before starting another, so
     * at most one such search is live.
     */
    Disposable searchDisposable;
    @Inject
    DialogUtils dialogUtils;
    /**
     * One observer instance is reused for every search; it remembers the last subscription and
     * disposes it when the next one starts.
     */
    SearchObserver searchObserver = new SearchObserver();
    /**
     * Time and position of the last ACTION_DOWN on the map, read by the up and move cases of
     * onMapTouch to measure how long and how far the finger travelled.
     */
    long startClickTime = 0;
    float pressedX = 0;
    float pressedY = 0;
    /**
     * These three observers are shared by all route, walk and bus-transit requests, so each result
     * goes through the same handler and replaces the stored path layers.
     */
    RouteObserver routeObserver = new RouteObserver();
    WalkObserver walkObserver = new WalkObserver();
    /**
     * Holds the drive-button click subscription from initDrive; stopTimer disposes it, and a
     * disposed CompositeDisposable disposes anything added to it later at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    BusObserver busObserver = new BusObserver();
    /**
     * Rebuilt from the map's tilt and zoom on each drive-mode polling tick.
     */
    MapModel mapModel;
    private Map map;
    /**
     * timerDisposable belongs to the eight-minute reload stream started by run,
     * roadObserverDisposable to the three-second drive polling; they are ended through stopTimer
     * and disposeRoadObserver respectively.
     */
    private Disposable timerDisposable, roadObserverDisposable;
    private Observer observer;
    private BaseMapUseCase useCase;
    /**
     * Layers of the most recent route, walk or transit result, set by the observers through
     * setPathLayer and removed from the map by removePathLayer; the field stays set after removal.
     */
    private List<PathLayer> pathLayer;
    /**
     * Normalized distance to the next instruction on the previous polling tick;
     * subscribeRoadObserver resets it to Double.MAX_VALUE.
     */
    private double previous_distance = 0.0;

    @Inject
    public MapPresenter(MapUseCase mapSource) {
        // All data work (loading, searching, routing, login) goes through this injected use case.
        useCase = mapSource;
    }

    public void initDrive() {
        // Each click toggles drive mode based on the view's isDriveOn flag; turning it off
        // restores the direction panel and stops the location polling, while turning it on starts
        // polling and hides the other controls.
        disposables.add(RxView.clicks(getBaseView().getDriveView())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getBaseView().isDriveOn()) {

                            getBaseView().setDriveOn(false);
                            // Leaving drive mode puts the camera back to tilt 10 and zoom 12.
                            setNormalMode();
                            getBaseView().inflateViewStub();
                            getBaseView().fillDatas();

                            getBaseView().changeToDriveBtn();
                            getBaseView().getDirectionView().showAppBar();
                            getBaseView().showFab();
                            getBaseView().showWarningView();
                            if (getBaseView().getInstructionView().isInflate())
                                getBaseView().getInstructionView().hideView();
                            disposeRoadObserver();
                            getBaseView().getDirectionView().showWalkView();

                        } else {
                            // Drive mode follows the device: without a fix it stays off (the
                            // lookup has told the user) and the next click tries again.
                            if (getBaseView().getCurrentLocation() == null)
                                return;
                            // Polling starts before the view switches; because results are
                            // observed on the main thread, the first tick is handled after this
                            // click handler returns.
                            subscribeRoadObserver();
                            getBaseView().getDirectionView().hideWalkView();

                            getBaseView().forceFollow();
                            getBaseView().changeToCancleBtn();

                            getBaseView().setDriveOn(true);
                            // Both branches hide the same four controls when the floating button
                            // is visible; the bus-info sheet itself is not touched.
                            if (!getBaseView().isBusInfoSheetExists()) {
                                if (getBaseView().isFabVisible()) {
                                    getBaseView().hideSearch();
                                    getBaseView().hideUtil();
                                    getBaseView().hideDirection();
                                    getBaseView().hideAppBar();
                                }
                            } else if (getBaseView().isFabVisible()) {
                                getBaseView().hideSearch();
                                getBaseView().hideUtil();
                                getBaseView().hideAppBar();
                                getBaseView().hideDirection();
                            }


                            // The instruction view is inflated on first use and only shown again
                            // on later entries into drive mode.
                            if (!getBaseView().getInstructionView().isInflate())
                                getBaseView().getInstructionView().inflate();
                            else
                                getBaseView().getInstructionView().showView();
                            getBaseView().showFab();
                            // Centers on the current fix, known to be non-null from the check
                            // above.
                            getBaseView().moveTo(getBaseView().getCurrentLocation().getLatitude(), getBaseView().getCurrentLocation().getLongitude(), 0.0001);
                            Log.d("CHanged", "Changed");
                            setDriveMode();

                            // A no-argument Handler binds to the looper of the thread that creates
                            // it, here the click's main thread, so the rotation runs there half a
                            // second later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseView().getInstructionView().rotateBasedOnInstruction();
                                }
                            }, 500);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error terminates the click stream, after which the drive button no
                        // longer toggles.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Euclidean distance between two screen points, converted from pixels to dp; points 30 px and
     * 40 px apart on the two axes give 50 px, which at density 2 is 25 dp.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(distanceInPx);
    }

    public void walk(SearchResult from, SearchResult to) {
        // trampoline runs the subscription on the calling thread; the WalkModel is then delivered
        // on the main thread to walkObserver.
        useCase.walk(map, from, to)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(walkObserver);
    }

    public static float pxToDp(float px) {
        // Divides by the display density from the application context; at density 3, 90 px become
        // 30 dp.
        return px / App.context.getResources().getDisplayMetrics().density;
    }

    public void stopTimer() {
        // Disposing the composite also ends initDrive's click subscription, not only the reload
        // timer.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
        if (timerDisposable != null && !timerDisposable.isDisposed())
            timerDisposable.dispose();
    }

    public void run() {
        // Each tick clears the view's layer and calls loadRealm; ticks while no view is attached
        // are skipped.
        observer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so stopTimer can end the interval.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                if (getBaseView() != null) {
                    getBaseView().clearLayer();
                    getBaseView().loadRealm();

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        // The first tick comes at once, then one every eight minutes, each handled on the main
        // thread.
        Observable.interval(0, 8, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The UI stays hidden behind a progress indicator until MapObserver reveals it. The map is
     * loaded only after all data sources complete. An error from loadDatasources takes the
     * progress indicator down and is told; then loadMap never starts.
     */
    public void onCreate(final Map map) {
        // Must be set before any routing call or removePathLayer, which all use this map.
        this.map = map;
        getBaseView().hideFab();
        getBaseView().hideMap();
        getBaseView().hideSearch();
        getBaseView().hideDirection();
        getBaseView().showProgress();

        useCase.loadDatasources()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<DataSource>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataSource value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This observer runs on the io thread; views are touched on the main one.
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                if (getBaseView() != null)
                                    getBaseView().hideProgress();
                                Toasty.error(App.context, "Error Occured", Toast.LENGTH_SHORT, true).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // Runs once every data source has completed; the tile source is built on
                        // the computation scheduler and handed to MapObserver on the main thread,
                        // with failures going to ErrorObserver.
                        useCase.loadMap(map)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.computation())
                                .subscribe(new MapObserver(), new ErrorObserver());
                    }
                });

    }

    public void checkIfSearchDbExists(Context context) {
        // Only when showDialogIfSearchNotExists returns false is the second dialog shown, with
        // this presenter as its dismiss callback.
        boolean searchExists = dialogUtils.showDialogIfSearchNotExists(context);
        if (!searchExists) {
            dialogUtils.showDialog(context, this).show();
        }
    }

    @Override
    public void onDismiss() {
        // Called when the dialog opened in checkIfSearchDbExists is dismissed.
        getBaseView().clearSearchFocus();
    }

    public void search(String data) {

        RabbitDetector rabbitDetector = new RabbitDetector();

        // Input that the detector does not report as Myanmar Unicode is run through Rabbit.zg2uni
        // before the search.
        if (!rabbitDetector.isMyanmarUnicode(data))
            data = Rabbit.zg2uni(data);


        // debounce acts only within the stream returned for this one query. Each call subscribes
        // anew with the same shared observer, which cancels the call before.
        useCase.search(data)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);

    }

    public void cancleSearch() {
        searchObserver.onComplete();
    }

    public void onTap() {

        // In drive mode taps change nothing. Without the bus-info sheet a tap toggles the floating
        // button, search, utilities, direction and warning views together; with the sheet present
        // it can only hide them.
        if (!getBaseView().isDriveOn())
            if (!getBaseView().isBusInfoSheetExists()) {
                if (getBaseView().isFabVisible()) {
                    getBaseView().hideFab();
                    getBaseView().hideSearch();
                    getBaseView().hideUtil();
                    getBaseView().hideDirection();
                    getBaseView().hideWarningView();

                } else {
                    // The utility view comes back only when the view reports an existing search.
                    if (getBaseView().isSearchExists())
                        getBaseView().showUtil();
                    getBaseView().showFab();
                    getBaseView().showDirection();
                    getBaseView().showWarningView();

                    getBaseView().showSearch();
                }
            } else
                 if (getBaseView().isFabVisible()){
                     getBaseView().hideFab();
                     getBaseView().hideSearch();
                     getBaseView().hideUtil();
                     getBaseView().hideDirection();
                         getBaseView().hideWarningView();

                 }
    }

    public void searchInFB(String q) {
        // Ends the previous query's subscription so a late answer to it cannot overwrite newer
        // suggestions.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();

        }
        // No schedulers are applied here, so values arrive on whatever thread the use case's
        // stream emits on; only FBSearchResult values reach the suggestions, and anything else is
        // dropped.
        searchDisposable = useCase.searchFb(q)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof FBSearchResult)
                            getBaseView().showSuggestion(((FBSearchResult) o).getData());


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                    }
                });
    }

    public void onMapTouch(MotionEvent motionEvent) {

        // On down the press time and position are recorded; on up the tap's duration and travel
        // are measured; on move the view switches to follow mode once the finger is more than 80
        // dp from the press point.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startClickTime = Calendar.getInstance().getTimeInMillis();
                pressedX = motionEvent.getX();
                pressedY = motionEvent.getY();
            }
            break;

            case MotionEvent.ACTION_UP: {
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                // A release within 500 ms and under 30 dp from the press counts as a tap, and
                // nothing further is done with it.
                if (clickDuration < 500) {
                    double distance = distance(pressedX, pressedY, motionEvent.getX(), motionEvent.getY());

                    if (distance < 30) {
                        // a short tap needs no handling here
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                double distance = distance(pressedX, pressedY, motionEvent.getX(), motionEvent.getY());
                // For example, a press at (100, 100) px moved to (100, 300) px at density 2 is 100
                // dp away, which exceeds 80 and calls doFollow.
                if (distance > 80) {
                    getBaseView().doFollow();
                }
            }
        }
    }

    public void removePathLayer() {
        // A single stored layer is removed through get(0); with more than one, every layer in the
        // list is removed, the first a second time. With nothing stored yet no layer is touched,
        // but the map is still redrawn.
        if (pathLayer != null) {
            map.layers().remove(pathLayer.get(0));
            if (pathLayer.size() > 1) {
                for (PathLayer pl : pathLayer) {
                    map.layers().remove(pl);
                }
            }

        }
        map.updateMap(true);

    }

    public void rotate(final float rotate) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Rounds the angle to the nearest multiple of ten: 47 gives 5 here and 50 in
                // onNext, 44 gives 4 and 40, and 45 gives 5 because Math.round rounds halves up.
                int c = Math.round(rotate / 10);
                e.onNext(c);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        getBaseView().rotate(value * 10);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void drawRoutesBetween2Locations(SearchResult from, SearchResult searchResult) {
        // Clears earlier route layers and redraws before adding the two endpoint markers; the
        // computed route then goes to routeObserver, which stores its layers and fills the
        // instruction list.
        removePathLayer();
        map.updateMap(true);
        removePathLayer();
        getBaseView().addTwoMarkers(from, searchResult);
        useCase.route(map, from.getLat(), from.getLon(), searchResult.lat, searchResult.lon)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(routeObserver);

    }

    /**
     * Same sequence as drawRoutesBetween2Locations except that the markers are placed with
     * readdTwoMarkers.
     */
    public void reDrawRoutesBetween2Locations(SearchResult from, SearchResult searchResult) {
        removePathLayer();
        map.updateMap(true);
        removePathLayer();
        getBaseView().readdTwoMarkers(from, searchResult);
        useCase.route(map, from.getLat(), from.getLon(), searchResult.lat, searchResult.lon)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(routeObserver);

    }

    /**
     * The transit result goes to busObserver, which replaces the bus-stop layer and markers and
     * stores the new path layers.
     */
    public void routeBusTransits(PublicTransitModel publicTransitModel) {
        removePathLayer();
        map.updateMap(true);
        removePathLayer();
        useCase.route(map, publicTransitModel)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(busObserver);

    }

    public void route(SearchResult searchResult) {
        removePathLayer();
        map.updateMap(true);
        removePathLayer();

        // The path layers are cleared even when this returns early for a missing fix or
        // destination.
        Location currentLocation = getBaseView().getCurrentLocation();
        getBaseView().setCurrentLocation(currentLocation);
        if (currentLocation == null || searchResult == null)
            return;


        getBaseView().clearMarkers();
        // The current fix becomes the route's start, with longitude passed before latitude in this
        // constructor; the direction view then computes the routes through doRoutes.
        getBaseView().getDirectionView().setFrom(new SearchResult("Current Location", currentLocation.getLongitude(), new Location(""), currentLocation.getLatitude(), "Current Location"));
        getBaseView().getDirectionView().setTo(searchResult);
        getBaseView().inflateViewStub();
        getBaseView().fillDatas();

        getBaseView().hideSearch();
        getBaseView().hideUtil();
        getBaseView().hideDirection();

        getBaseView().getDirectionView().doRoutes();
        getBaseView().getDirectionView().showAppBar();

    }

    /**
     * Same teardown as the off branch of initDrive's click handler, except that camera tilt and
     * zoom are not reset through setNormalMode.
     */
    public void closeDriveMode() {
        getBaseView().setDriveOn(false);
        getBaseView().inflateViewStub();
        getBaseView().fillDatas();
        getBaseView().changeToDriveBtn();
        getBaseView().getDirectionView().showAppBar();
        getBaseView().showFab();
        getBaseView().showWarningView();

        if (getBaseView().getInstructionView().isInflate())
            getBaseView().getInstructionView().hideView();
        disposeRoadObserver();
        getBaseView().getDirectionView().showWalkView();
    }

    public void setNormalMode() {

        // Normal mode uses tilt 10 and zoom 12; drive mode below uses setMap3D and zoom 16.
        getBaseView().setMapTilt(10f);
        getBaseView().setZoom(12.0);
    }

    public void setDriveMode() {
        getBaseView().setMap3D();
        getBaseView().setZoom(16.0);
    }

    public void login() {
        // On successful login the view reloads its data through loadRealm; errors are ignored.
        useCase.login()
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                        getBaseView().loadRealm();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void doMenuItem(MenuItem menuItem, Downloader.DownloaderCompletion completion) {
        // Only the settings item is acted on; other ids fall through without effect.
        switch (menuItem.getItemId()) {
            case R.id.action_settings:
                getBaseView().navigateToSettings();
                break;
        }
    }

    public void getBusStops(SearchResult from, SearchResult to) {

        // No subscribeOn is applied, so the request runs on the use case's own scheduler or the
        // caller's thread; each call gets a new BusStopsObserver.
        useCase.getPublicTransportations(from, to)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusStopsObserver());

    }

    private void setPathLayer(List<PathLayer> p) {
        pathLayer = p;

    }

    public void setMarkerLayer(GeoPoint geoPoint) {
        getBaseView().clearMarkers();
        getBaseView().showItem(geoPoint);

    }

    public void onSuggestionClick(SearchResult searchResult) {
        getBaseView().clearMarkers();
        getBaseView().showItem(searchResult);
    }

    public Instruction getNearestInstruction(double lat, double lon) {
        // Searches the view's instruction list for the instruction nearest the point within a
        // maximum distance of 500; GraphHopper's InstructionList.find returns null when none is
        // that close.
        return getBaseView().getInstructions().find(lat, lon, 500);
    }

    public Instruction getNextInstruction(Instruction instruction) {
        // Returns the instruction after the given one, matched by identity. The last instruction
        // returns itself, and one not in the list, including null, returns the first. With four
        // instructions, index 1 gives index 2 and index 3 gives index 3.
        int j = 0;
        for (int i = 0; i < getBaseView().getInstructions().size(); i++) {
            if (getBaseView().getInstructions().get(i) == instruction) {
                j = i;
                if (!(i == getBaseView().getInstructions().size() - 1)) {
                    j = i + 1;
                }
            }
        }
        return getBaseView().getInstructions().get(j);
    }

    public void disposeRoadObserver() {
        // Does nothing when no polling was started or it is already disposed.
        if (roadObserverDisposable != null && !roadObserverDisposable.isDisposed())
            roadObserverDisposable.dispose();
    }

    public void subscribeRoadObserver() {
        DistanceCalcEarth distanceCalcEarth = new DistanceCalcEarth();
        // Ends any earlier polling so only one stream updates previous_distance.
        disposeRoadObserver();
        previous_distance = Double.MAX_VALUE;
        // One tick every three seconds, the first at once.
        Observable<Long> distanceEmiition = Observable.interval(0, 3000, TimeUnit.MILLISECONDS);
        roadObserverDisposable = distanceEmiition.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object k) throws Exception {

                        Location location = getBaseView().getCurrentLocation();
                        // Without a fix this tick is skipped, so polling goes on.
                        if (location == null)
                            return;

                        mapModel = new MapModel(map.getMapPosition().tilt, map.getMapPosition().zoomLevel);

                        // The instruction after the nearest one is the target; its first point is
                        // measured against the fix.
                        Instruction instruction = getNearestInstruction(location.getLatitude(), location.getLongitude());
                        instruction = getNextInstruction(instruction);

                        // calcNormalizedDist gives a value that is only meaningful when compared
                        // with other normalized distances, not a length in metres.
                        // previous_distance is reset when polling starts, so the first tick only
                        // records the distance.
                        double current_distance = distanceCalcEarth.calcNormalizedDist(location.getLatitude(), location.getLongitude(), instruction.getPoints().getLat(0), instruction.getPoints().getLon(0));
                        // moving away from the next instruction point means the route was left
                        if (current_distance > previous_distance) {
                            // For example, normalized distances of 0.8 and then 0.9 on consecutive
                            // ticks clear the view's location and trigger reRoute, while 0.9 and
                            // then 0.8 only store 0.8; the value is stored after a re-route too.
                            getBaseView().resetCurrentLocation();
                            getBaseView().getDirectionView().reRoute();
                        }
                        previous_distance = current_distance;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An exception inside a tick ends the polling; it only resumes through
                        // another subscribeRoadObserver call.
                        throwable.printStackTrace();
                    }
                });
    }

    //region Local Helper Class

    public class BusStopsObserver implements Observer<List<PublicTransitModel>> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        /**
         * Hides the progress indicator first. A null or empty list shows the no-data text, and so
         * does an error.
         */
        @Override
        public void onNext(List<PublicTransitModel> value) {
            getBaseView().hideContentProgress();

            if (value != null) {
                if (value.size() > 0)
                    getBaseView().showDatas(value);
                else
                    getBaseView().showNoDataText();
            } else
                getBaseView().showNoDataText();

        }

        @Override
        public void onError(Throwable e) {
            getBaseView().hideContentProgress();
            getBaseView().showNoDataText();
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Errors are swallowed; since each new search subscribes again, a failed query does not stop
     * later ones.
     */
    public class SearchObserver implements io.reactivex.Observer<List<SearchResult>> {

        private Disposable last;

        @Override
        public void onSubscribe(Disposable d) {
            // A newer search cancels the one before it, so only the latest query's results show.
            if (last != null) {
                last.dispose();
            }
            last = d;
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(List<SearchResult> value) {
            // Each list from the newest query replaces the suggestions shown.
            getBaseView().showSuggestions(value);

        }

        @Override
        public void onError(Throwable e) {

        }

    }

    /**
     * Handles routes from both drawRoutesBetween2Locations methods; whatever the direction state,
     * a successful result always sets the instruction list and the path layers.
     */
    public class RouteObserver implements MaybeObserver<DriveModel> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(DriveModel value) {
            // With directions on, the distance text is shown and the time view hidden; otherwise
            // the walk view is hidden.
            if (getBaseView().isDirectionOn()) {

                double dist = value.distance;
                String travelTime;
                long mills = value.getTime();
                int seconds = Math.round(TimeUnit.MILLISECONDS.toSeconds(mills));

                if (seconds % 3600 >= 1) {
                    travelTime = seconds % 3600 + "hrs";
                    seconds = seconds - (seconds % 3600 * 3600);
                }
                if (seconds % 60 >= 1) {
                    travelTime = seconds % 60 + "min";
                    seconds = seconds - (seconds % 60 * 60);
                }
                getBaseView().hideTimeView();
                // Above 1000 m the distance is shown in km with at most two decimals, so 2345.6
                // becomes "2.35 km"; otherwise it is shown in metres, so 850.456 becomes "850.46
                // m".
                if (dist > 1000.0) {
                    String km = new DecimalFormat("##.##").format(dist / 1000.0);
                    travelTime = km + " km";
                    getBaseView().showWalkView(travelTime);

                } else {
                    travelTime = new DecimalFormat("##.##").format(dist) + " m";
                    getBaseView().showWalkView(travelTime);
                }
            } else
                getBaseView().getDirectionView().hideWalkView();

            // Stored on the view for getNearestInstruction and getNextInstruction during drive
            // polling.
            getBaseView().setInstructionList(value.getInstructions());


            // Kept so the next removePathLayer can take this route off the map.
            setPathLayer(value.list);


        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Handles walk results: writes both the distance and the duration text and stores the path
     * layers.
     */
    public class WalkObserver implements MaybeObserver<WalkModel> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(WalkModel value) {
            double dist = value.distance;
            String time;
            long mills = value.getTime();
            // mills is cast to int before the division, giving whole seconds.
            int seconds = (int) mills / 1000;
            int remainingSeconds;

            // An hour or more is shown as hours plus truncated minutes: 5,430,000 ms is 5430 s,
            // and 5430 % 3600 is 1830 s, which gives "1hr 30 min". Under an hour only minutes are
            // shown: 900 s gives "15 min" and 59 s gives "0 min".
            if (seconds / 3600 >= 1) {
                int tempHr = (int) Math.floor(seconds / 3600);
                remainingSeconds = seconds % 3600;
                time = tempHr + "hr ";
                time += TimeUnit.SECONDS.toMinutes(remainingSeconds) + " min";
            } else
                time = TimeUnit.SECONDS.toMinutes(seconds) + " min";
            // Uses the same km/metre rule as RouteObserver, and the time view is shown in both
            // cases.
            if (dist > 1000.0) {
                String km = new DecimalFormat("##.##").format(dist / 1000.0);
                String travelTime = km + " km";
                getBaseView().showWalkView(travelTime);
                getBaseView().showTimeView(time);

            } else {
                String travelTime = new DecimalFormat("##.##").format(dist) + " m";
                getBaseView().showWalkView(travelTime);
                getBaseView().showTimeView(time);

            }

            setPathLayer(value.getList());
        }

        @Override
        public void onError(Throwable e) {
            // No path layers are stored on failure, so pathLayer keeps its previous value.
            e.printStackTrace();
            getBaseView().hideContentProgress();
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Handles transit routes from routeBusTransits; errors are ignored.
     */
    public class BusObserver implements MaybeObserver<TransitModel> {

        @Override
        public void onSubscribe(Disposable d) {

        }


        @Override
        public void onSuccess(TransitModel value) {
            // The old bus-stop layer goes first, then the new path layers are stored and the new
            // stop markers added.
            getBaseView().removeBusStopLayer();
            setPathLayer(value.getLayer());
            getBaseView().addBusStopsMarker();
            getBaseView().addBusStops(value.getPtm());
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Final step of onCreate: loads the tile source's layers into the view and reveals the
     * controls onCreate hid, taking the progress indicator down last; all of this is skipped while
     * no view is attached.
     */
    public class MapObserver implements Consumer<MapFileTileSource> {

        @Override
        public void accept(MapFileTileSource mapFileTileSource) throws Exception {
            if (getBaseView() != null) {
                getBaseView().loadLayers(mapFileTileSource);
                getBaseView().showFab();
                getBaseView().showSearch();
                getBaseView().showMap();
                getBaseView().showDirection();
                getBaseView().showWarningView();
                getBaseView().hideProgress();
            }

        }


    }

    /**
     * Receives failures from loadMap and prints their stack trace; no view is changed here.
     */
    public class ErrorObserver implements Consumer<Throwable> {

        @Override
        public void accept(Throwable error) throws Exception {
            error.printStackTrace();
        }
    }

    //endregion
}

/*
 * Shows an offline vector map read from a map file and draws several marker layers on it: one
 * search or long-press result, bus stops, and recent user-reported events loaded from Realm into
 * one layer per event type. onCreateView inflates the binding, takes the map from the new view and
 * hands this view to the presenter, and onViewCreated then calls presenter.onCreate with that map.
 * loadLayers receives the tile source, adds the layers in a fixed order, loads events and finally
 * sets isDone, and setCurrentLocation touches no layer until then. onResume wires the listeners
 * and starts both Google fused location and platform GPS through a fresh LocationManager, and
 * onPause stops them and saves the map position. EventBus events and the Realm change listener
 * both funnel into putEvents, which refills the per-type layers kept in item_map.
 */
package com.velbeno.yangonmap.dev.presentation.map;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.FacebookSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.FacebookSuggestion;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.databinding.FragmentMapBinding;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.Router;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.Datum;
import com.velbeno.yangonmap.dev.data.model.Event;
import com.velbeno.yangonmap.dev.event.MapEventReciever;
import com.velbeno.yangonmap.dev.presentation.PresentationUtils;
import com.velbeno.yangonmap.dev.presentation.bottomsheet.UserInfoSheet;
import com.velbeno.yangonmap.dev.presentation.facebooklogin.BaseFacebookLoginFragment;
import com.velbeno.yangonmap.dev.presentation.map.base.BaseMapFragment;
import com.velbeno.yangonmap.dev.presentation.map.presenter.MapPresenter;
import com.velbeno.yangonmap.dev.presentation.map.view.MapView;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.utils.Compass;
import com.velbeno.yangonmap.utils.DataChangedEvent;
import com.velbeno.yangonmap.utils.FirebaseUtils;
import com.velbeno.yangonmap.utils.MapLanguageChangedEvent;
import com.velbeno.yangonmap.utils.NetworkChangedEvent;
import com.velbeno.yangonmap.utils.Rabbit;
import com.velbeno.zgunichooser.LocalStorage;
import com.facebook.AccessToken;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.graphhopper.util.InstructionList;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.oscim.android.MapPreferences;
import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.backend.canvas.Bitmap;
import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.core.Tile;
import org.oscim.layers.LocationLayer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.map.Map;
import org.oscim.scalebar.DefaultMapScaleBar;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

/**
 * The fragment is passed as the callback object in many places: to its LocationManager, to the
 * GoogleApiClient connection callbacks, as gesture listener of every ItemizedLayer it builds, as
 * Realm change listener of the event results, and to map.events for onMapEvent.
 */
public abstract class MapFragment extends BaseMapFragment implements BaseFacebookLoginFragment.Result, LocationManager.LocationListenerLocationChanged, MapView, RealmChangeListener<RealmResults<Event>>, Map.UpdateListener {
    /**
     * Passed as the request code of the Play Services error dialog in onConnectionFailed.
     */
    public static int GOOGLE_SIGN_IN = 1;
    protected FragmentMapBinding binding;
    protected Map map;
    /**
     * Replaced by a new instance on each addLocationLayer call. hasRotation and getRotation read
     * it, and setCurrentLocation adds it to the map layers on the first fix after loading.
     */
    protected Compass mCompass;
    protected ItemizedLayer toLayer;
    /**
     * Opened by loadRealm, which closes the previous instance first, and used by onChange to write
     * changed results back.
     */
    Realm realm;
    /**
     * Live event results of the latest loadRealm call; this fragment is registered on them as
     * change listener.
     */
    RealmResults<Event> list;
    @Inject
    protected MapPresenter mapPresenter;
    Criteria criteria;
    @Inject
    protected Router router;
    private MapFileTileSource mapFileTileSource;
    private MapPreferences preferences;
    private DefaultMapScaleBar mapScaleBar;
    /**
     * Holds the single shown result (searched place or tapped point). addPoints(List) replaces its
     * items and clearMarkers empties it.
     */
    private ItemizedLayer<MarkerItem> markerLayer;
    /**
     * Null until addBusStopsMarker runs; both addBusStops overloads add to it without a check, so
     * that method has to come first.
     */
    private ItemizedLayer<MarkerItem> busStopsMarker;
    /**
     * The project's LocationManager, not the platform one. It supplies the adapter for platform
     * GPS and the wrapper for fused updates. onResume creates it and onPause sets it to null, and
     * setDefaultLocationManager and onConnected both read it.
     */
    private LocationManager locationManager;
    private LocationLayer locationLayer;
    private android.location.LocationManager mLocationManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * True while location fixes move the camera. fabFollowed and fabUnFollowed set it together
     * with the follow button's colors, so the flag and the look stay paired.
     */
    protected boolean follow = false;
    /**
     * The place the route button routes to. It is set by suggestion clicks and showItem(GeoPoint)
     * and cleared on each resume.
     */
    SearchResult searchResult = null;
    private GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

    private boolean isDriveOn = false;
    private boolean mapRotate = false, zg = true;

    private float lastRotation = 0;
    /**
     * Maps an event type string to the layer drawing that type. addItemLayers fills it, and
     * putEvents uses it to drop each event into the right layer.
     */
    private java.util.Map<String, ItemizedLayer> item_map = new HashMap<>();
    /**
     * Set at the end of loadLayers. Before that, setCurrentLocation only stores the fix in App and
     * touches no layer.
     */
    private boolean isDone = false;

    private InstructionList instructions = null;

    /**
     * Route end points. from is set to the current fix by the route button and by
     * resetCurrentLocation; to is the chosen searchResult.
     */
    protected SearchResult from, to;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onSearchAction logs through this instance, so it has to exist before the search view can
        // fire.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getBaseActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as follow, searchResult and locationLayer
        // across configuration changes, while the view, and with it the map, is built again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapBinding.inflate(inflater, container, false);
        setRetainInstance(true);
        binding.mapView.setKeepScreenOn(true);
        // The map belongs to the freshly inflated view, so a retained fragment gets a different
        // map after each recreation. This is why addLocationLayer compares locationLayer.map()
        // with map.
        map = binding.mapView.map();

        // Only the unfollowed look is applied here. When follow is true, the button keeps its
        // inflated look until fabFollowed runs.
        if(!follow)
            fabUnFollowed();

        // Keyed by the class name. loadLayers restores the saved map position from it, and onPause
        // saves the current one.
        preferences = new MapPreferences(MapFragment.class.getName(), getContext());
        // Tile.SIZE is static and shared by every map. Deriving it from the scaled density makes
        // tiles grow on denser screens.
        Tile.SIZE = Tile.calculateTileSize(getResources().getDisplayMetrics().scaledDensity);
        // The presenter needs this view before onViewCreated calls presenter.onCreate(map).
        // onDestroy detaches it again.
        mapPresenter.setBaseView(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapPresenter.onCreate(map);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers receive events only between here and the unregister in onStop. A posted
        // sticky MapLanguageChangedEvent is delivered on this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void resetCurrentLocation() {
        // Gives from the same "Current Location" start the route button builds, taken from
        // getCurrentLocation.
        Location location = getCurrentLocation();
        from = new SearchResult("Current Location", location.getLongitude(), location, location.getLatitude(), "Current Location");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume forgets the chosen place. Only a new suggestion click, Facebook suggestion
        // click or showItem(GeoPoint) gives the route button a target again.
        searchResult = null;
        mapPresenter.run();
        // All view listeners are attached again on every resume, replacing the ones set on the
        // previous resume.
        binding.floatingSearchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {
            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                mapPresenter.doMenuItem(item, getBaseActivity());
            }
        });

        binding.route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route runs from the current fix to searchResult, and both ends are kept in
                // from and to before the presenter is asked to route.
                Location location = getCurrentLocation();
                from = new SearchResult("Current Location", location.getLongitude(), location, location.getLatitude(), "Current Location");
                to = searchResult;
                mapPresenter.route(searchResult);
            }
        });
        binding.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear resets all search output together: query text, result marker, util panel,
                // time view and the drawn path.
                binding.floatingSearchView.clearQuery();
                MapFragment.this.clearMarkers();
                hideUtil();
                hideTimeView();
                mapPresenter.removePathLayer();
            }
        });
        binding.warning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a Facebook access token the event dialog opens; without one the Facebook
                // dialog is shown instead.
                if (AccessToken.getCurrentAccessToken() != null)
                    showDialog();
                else
                    showFacebookDialog();
            }
        });
        binding.floatingSearchView.setOnSearchListener(this);
        binding.floatingSearchView.setResult_typeFace(PresentationUtils.getTypeFace());
        // While the search field has focus, the follow button, warning button and direction view
        // are hidden, and the presenter checks the search database. Clearing focus brings the
        // three views back.
        binding.floatingSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                mapPresenter.checkIfSearchDbExists(getContext());
                hideFab();
                hideWarningView();
                hideDirection();
            }

            @Override
            public void onFocusCleared() {
                showFab();
                showDirection();
                showWarningView();
            }
        });

        binding.floatingSearchView.setOnQueryChangeListener(this);
        binding.mapView.onResume();
        // A new LocationManager per resume, because onPause drops the old one. It has to exist
        // before connect and setDefaultLocationManager below, since onConnected and
        // setDefaultLocationManager both read it.
        locationManager = new LocationManager(this);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap switches following on. Every tap, including one while already
                // following, recenters on the last known fix.
                if (!follow) {
                    follow = true;
                    fabFollowed();
                }
                setLastKnownLocation();
            }
        });
        binding.mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the map still handles the
                // gesture after the presenter has seen it.
                mapPresenter.onMapTouch(motionEvent);
                return false;
            }
        });
        // Fused updates at high accuracy every 500 ms. The platform GPS request in
        // setDefaultLocationManager uses the same 500 ms plus a 3 m minimum distance, and both
        // feed the same LocationManager.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(500);
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // connect is asynchronous. Fused updates start only in onConnected, and a failure goes to
        // onConnectionFailed.
        googleApiClient.connect();
        // Platform GPS is registered on every resume, whether or not the Play Services connection
        // succeeds.
        setDefaultLocationManager();
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        // The position is saved here so that preferences.load in loadLayers can restore it next
        // time.
        preferences.save(map);
        googleApiClient.disconnect();
        // Updates have to be removed with the adapter of the current LocationManager before the
        // field is cleared, or the listener registered in setDefaultLocationManager could no
        // longer be named.
        mLocationManager.removeUpdates(locationManager.getLocationAdapter());
        locationManager = null;
        super.onPause();
    }

    @Override
    public void onStop() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // loadRealm closes each earlier instance, so this closes the one still open; realm is
        // null when the map never finished loading.
        if (realm != null)
            realm.close();
        if (mapScaleBar != null) {
            mapScaleBar.destroy();

        }
        // Removes every layer added in loadLayers and by the marker methods from the map before
        // the view is destroyed.
        map.layers().clear();
        binding.fab.setOnClickListener(null);
        binding.mapView.setOnTouchListener(null);
        locationLayer = null;
        binding.floatingSearchView.setOnTouchListener(null);
        mapPresenter.setBaseView(null);
        mapPresenter.stopTimer();
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onTap(GeoPoint p) {

        // Only the tap itself is forwarded; the tapped point is not passed to the presenter.
        if (mapPresenter != null) {
            mapPresenter.onTap();
        }
    }



    /**
     * Animates the center to the point over duration ms, then sets the screen center to 0.7f just
     * after the animation ends. setCurrentLocation in drive mode passes 300, so the shift runs at
     * 310 ms.
     */
    public void moveTo(double lat, double lon, double Y, int duration) {
        MapPosition position = map.getMapPosition();
        position.setPosition(lat, lon);
        map.animator().animateTo(duration, position);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper because the handler is bound to it.
                map.viewport().setMapScreenCenter(0.7f);
            }
        }, duration + 10);

    }


    @Override
    public void moveTo(double lat, double lon, double Y) {
        MapPosition position = map.getMapPosition();
        position.setPosition(lat, lon);
        map.viewport().setMapScreenCenter(0.7f);
        map.animator().animateTo(500, position);

    }

    @Override
    public void onLongPress(GeoPoint p) {

        // Long presses add a marker only while no direction is shown.
        if (!isDirectionOn()) {
            // The date and the "location" type are set on the passed point itself. The "location"
            // type makes a later tap show coordinates.
            p.setDate(Calendar.getInstance().getTime());
            p.setType("location");
            mapPresenter.setMarkerLayer(p);
        }
    }

    /**
     * Falls back to the App's best location once the platform manager exists. Otherwise it creates
     * that manager and retries through setLastKnownLocation. That retry comes back here with
     * mLocationManager set, so there is at most one extra round.
     */
    public void useDefaultLocationManager() {
        if (mLocationManager != null) {
            Location location = ((App) getActivity().getApplication()).getBestLocation();
            if (location != null) {
                setCurrentLocation(location);
                // fabFollowed also sets follow. setCurrentLocation has already run with the old
                // flag, so this call itself does not move the camera.
                if (!follow)
                    fabFollowed();
            }

        } else {
            setDefaultLocationManager();
            setLastKnownLocation();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangedEvent dataChangedEvent) {

        // A data change reloads the 15-minute event window from Realm and refills the type layers.
        loadRealm();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MapLanguageChangedEvent event) {
        // Removing the sticky event keeps the next register in onStart from delivering it again
        // and redrawing once more.
        EventBus.getDefault().removeStickyEvent(MapLanguageChangedEvent.class);
        // Assumes the host activity is a NavigationActivity, which is asked to redraw.
        recreate();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedEvent(NetworkChangedEvent event) {
        loadRealm();
    }

    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        // Only a changed text clears the marker, util panel and path. A non-empty query is
        // searched both locally and on Facebook even when unchanged, and an empty one cancels the
        // search.
        if (!newQuery.equals(oldQuery)) {
            clearMarkers();
            hideUtil();
            mapPresenter.removePathLayer();
            map.updateMap(true);
        }
        if (newQuery.length() > 0) {
            mapPresenter.search(newQuery);
            mapPresenter.searchInFB(newQuery);
        } else {
            mapPresenter.cancleSearch();
        }
    }


    public void putEvents(List<Event> list) {
        // list is always the whole result set, so it replaces what the layers showed.
        clearLayer();
        // Each Event becomes a MarkerItem titled with its name and described by its type. Its
        // GeoPoint carries type and date so that onItemSingleTapUp can show them.
        for (int i = 0; i < list.size(); ++i) {
            Event e = list.get(i);
            GeoPoint geoPoint = new GeoPoint(e.realmGet$lat(), e.realmGet$lon(), e.getType(), e.realmGet$date());
            MarkerItem markerItem = new MarkerItem(e.realmGet$name(), e.realmGet$type(), geoPoint);
            addPoints(markerItem, e.getType());
        }


    }

    public void addPoints(MarkerItem markerItem, String type) {
        // Items whose type has no layer from addItemLayers are dropped. For example, "police" is
        // drawn, while a type outside the nine names is ignored.
        if (item_map.get(type) != null) {
            item_map.get(type).addItem(markerItem);
        }
    }

    public void addItemLayers() {
        // Nine event types, each with its own icon and layer. In loadLayers they are added after
        // the result marker layer and before the location layer.
        this.addItemLayers(R.drawable.water_one_location, "flood_low");
        this.addItemLayers(R.drawable.water_two, "flood_med");
        this.addItemLayers(R.drawable.water_three_location, "flood_high");

        this.addItemLayers(R.drawable.car_one, "traffic_low");
        this.addItemLayers(R.drawable.car_two_location, "traffic_med");
        this.addItemLayers(R.drawable.ic_car_three_location, "traffic_high");

        this.addItemLayers(R.drawable.maps_location, "map_error");
        this.addItemLayers(R.drawable.car_crash_location, "accident");

        this.addItemLayers(R.drawable.police_location, "police");
    }

    public void addItemLayers(int resourceId, String name) {
        // SVG drawable, then bitmap, then symbol anchored at the bottom center, so the bottom of
        // the icon marks the point.
        Drawable markerIcon = PresentationUtils.getDrawableFromSVG(getContext(), resourceId);
        org.oscim.backend.canvas.Bitmap bitmap = AndroidGraphics.drawableToBitmap(markerIcon);

        MarkerSymbol markerSymbol = new MarkerSymbol(bitmap,
                MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
        ItemizedLayer markerLayer = new ItemizedLayer<>(map,
                new ArrayList<MarkerItem>(), markerSymbol, this);

        // Calling again with the same name makes item_map point to the new layer.
        item_map.put(name, markerLayer);
        map.layers().add(markerLayer);
    }

    /**
     * A new compass is created on every call, while an existing location layer is reused if it
     * was made for this map (the retained fragment builds a new map for each new view). The
     * location layer stays disabled until setCurrentLocation receives the first fix.
     */
    public void addLocationLayer() {
        mCompass = new Compass(getContext(), this.map, null);
        mCompass.setEnabled(true);
        if (locationLayer == null || locationLayer.map() != map) {
            locationLayer = new LocationLayer(map);
            locationLayer.locationRenderer.setCallback(this);


        }
        map.layers().add(locationLayer);
        locationLayer.setEnabled(false);
    }


    @Override
    public boolean hasRotation() {
        // Needs mCompass, which addLocationLayer creates.
        return mCompass.isHasSensor();
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                // Fused fixes go to the LocationManager wrapper. This needs the LocationManager
                // created in onResume before connect.
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationManager.getLocationWrapper());
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public float getRotation() {


        // When mapRotate is set, the compass angle also rotates the map through the presenter. The
        // same angle is returned either way.
        if (mapRotate) {
            mapPresenter.rotate(mCompass.getRotation());
            return mCompass.getRotation();
        }
        return mCompass.getRotation();
    }

    public void recreate() {
        ((NavigationActivity) getActivity()).redraw();
    }

    @Override
    public void loadLayers(MapFileTileSource mapFileTileSource) {
        Log.d("Twice ? ", "Twice ?? O_O");
        criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Lets the presenter set up drive mode before the layers are built.
        setDriveClick();
        MapEventReciever mapEventReciever = new MapEventReciever(map, this);
        // The event receiver is the first layer this method adds, so it sits below the marker,
        // type and location layers.
        map.layers().add(mapEventReciever);

        this.mapFileTileSource = mapFileTileSource;
        // Registers onMapEvent, which keeps the compass arrow in line with the map bearing.
        this.map.events.bind(this);

        getArrowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow button sets the bearing back to 0, turning the map north up.
                MapPosition position = map.getMapPosition();
                position.setBearing(0);
                map.viewport().setMapPosition(position);
            }
        });

        binding.floatingSearchView.setTypeFace(PresentationUtils.getTypeFace());


        // The saved position is restored before the bounding box limit and minimum zoom are
        // applied.
        preferences.load(map);

        // Panning is kept inside the map file's bounding box, and zoom cannot go below 10.
        BoundingBox boundingBox = mapFileTileSource.getMapInfo().boundingBox;
        map.viewport().setMapLimit(boundingBox);
        map.viewport().setMinZoomLevel(10);
        MapPosition position = new MapPosition();
        map.getMapPosition(position);
        // Enables rotation and tilt gestures.
        map.getEventLayer().enableRotation(true);
        map.getEventLayer().enableTilt(true);


        binding.floatingSearchView.FBSuggestsetClickListener(new FacebookSuggestionsAdapter.Listener() {
            @Override
            public void onItemClicked(int adapterPosition) {
                // A Facebook suggestion becomes a SearchResult at its location. It is shown with a
                // marker and stored as searchResult, so the route button can route to it.
                FacebookSuggestion suggestion = binding.floatingSearchView.getmFacebookAdapter().getItemAtPosition(adapterPosition);
                SearchResult result = new SearchResult(suggestion.getTitle(), suggestion.location.getLongitude(), suggestion.location, suggestion.location.getLatitude(), suggestion.title);
                showItem(result);
                MapFragment.this.searchResult = result;

                Log.d("DATA", result.toString());
                binding.floatingSearchView.doSearchWorks(suggestion);
            }
        });
        // A scale below 2^12 (4096, zoom 12) is replaced by the fixed point at zoom 12. For
        // example, a restored zoom 10 (scale 1024) jumps there, while a restored zoom 14 stays.
        if (map.getMapPosition().getScale() < Math.pow(2, 12)) {
            map.setMapPosition(16.836636, 96.155955, Math.pow(2, 12));
        }


        binding.mapView.onResume();
        binding.mapView.setVisibility(View.VISIBLE);
        binding.mapView.setAlpha(0.0f);
        // The map fades in from transparent to opaque over 500 ms.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(binding.mapView, View.ALPHA, 0, 1f);
        alphaAnimation.setDuration(500);
        alphaAnimation.start();

        // The order matters: loadRealm calls putEvents, which needs item_map filled by
        // addItemLayers, and isDone is set last so that location fixes reach only layers that
        // already exist.
        addMarkerLayer();
        mapPresenter.login();
        addItemLayers();
        addLocationLayer();
        loadRealm();
        isDone = true;

    }


    @Override
    public void showSuggestion(List<Datum> list) {
        // Both branches differ only in the flag passed to setZg. Each Datum becomes a
        // FacebookSuggestion with name, picture URL and a Location built from its coordinates, and
        // the list is swapped in along with the current location.
        if (LocalStorage.isZg()) {
            binding.floatingSearchView.setZg(true);
            binding.floatingSearchView.setResult_typeFace(PresentationUtils.getTypeFace());
            List<FacebookSuggestion> l = new ArrayList<>();
            for (Datum d : list) {
                Location location = new Location("");
                location.setLatitude(d.getLocation().getLatitude());
                location.setLongitude(d.getLocation().getLongitude());
                l.add(new FacebookSuggestion(d.getName(), d.getPicture().getData().getUrl(), location));
            }

            binding.floatingSearchView.swapFbResult(l, getCurrentLocation());
        } else {
            binding.floatingSearchView.setZg(false);
            binding.floatingSearchView.setResult_typeFace(PresentationUtils.getTypeFace());
            List<FacebookSuggestion> l = new ArrayList<>();
            for (Datum d : list) {
                Location location = new Location("");
                location.setLatitude(d.getLocation().getLatitude());
                location.setLongitude(d.getLocation().getLongitude());
                l.add(new FacebookSuggestion(d.getName(), d.getPicture().getData().getUrl(), location));
            }

            binding.floatingSearchView.swapFbResult(l, getCurrentLocation());
        }
    }

    @Override
    public void hideFab() {
        // Hide methods scale to 0 over 160 ms and set GONE only when the animation stops. Show
        // methods set VISIBLE at the start, so the view can be seen while it grows.
        ViewAnimator.animate(binding.fab).scale(0f).duration(160).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                binding.fab.setVisibility(View.GONE);

            }
        }).start();
    }

    @Override
    public void showFab() {
        ViewAnimator.animate(binding.fab).scale(1f).duration(160).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                binding.fab.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    @Override
    public void showSearch() {
        // Slides the search view back to its resting position; hideSearch moves it 150 px up.
        ViewAnimator.animate(binding.floatingSearchView).translationY(0f).duration(160).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                binding.floatingSearchView.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    @Override
    public void showMap() {
        binding.mapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMap() {
        binding.mapView.setVisibility(View.GONE);
    }

    @Override
    public void setZoom(double zoom) {
        MapPosition mapPosition = map.getMapPosition();
        // Scale is 2 to the power of zoom; zoom 15 gives 32768.
        mapPosition.setScale(Math.pow(2, zoom));
        map.setMapPosition(mapPosition);
    }

    @Override
    public boolean isFabVisible() {
        return binding.fab.getVisibility() == View.VISIBLE;
    }

    public void addToLayer() {
        // Builds a separate layer with the oval icon, kept in the protected toLayer field.
        Drawable markerIcon = PresentationUtils.getDrawableFromSVG(getContext(), R.drawable.ic_oval_cut);
        org.oscim.backend.canvas.Bitmap bitmap = AndroidGraphics.drawableToBitmap(markerIcon);

        MarkerSymbol markerSymbol = new MarkerSymbol(bitmap,
                MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
        toLayer = new ItemizedLayer<>(map,
                new ArrayList<MarkerItem>(), markerSymbol, this);
        map.layers().add(toLayer);
    }

    @Override
    public void hideSearch() {
        // Slides the search view 150 px up, then sets it GONE.
        ViewAnimator.animate(binding.floatingSearchView).translationY(-150f).duration(160).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                binding.floatingSearchView.setVisibility(View.GONE);
            }
        }).start();
    }


    @Override
    public void clearSearchFocus() {
        // Focus is cleared only by clearing the query text.
        binding.floatingSearchView.clearQuery();
    }

    @Override
    public void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void doFollow() {
        // Acts only while following: following stops, the button turns gray, and map rotation is
        // switched off.
        if (follow) {
            follow = false;
            fabUnFollowed();
            unRotateMap();
        }
    }

    @Override
    public void forceFollow() {
        // Unlike the fab click, this sets follow without recentering.
        follow = true;
        fabFollowed();
    }

    @Override
    public void showItem(SearchResult item) {
        // The point gets type "location" and the current time, so tapping it shows its
        // coordinates. addPoints replaces whatever the result layer held before.
        showUtil();
        MarkerItem point = new MarkerItem(item.name, item.name, new GeoPoint(item.lat, item.lon, "location", Calendar.getInstance().getTime()));
        List<MarkerItem> markerItems = new ArrayList<>();
        markerItems.add(point);
        addPoints(markerItems);

        MapPosition mapposition = map.getMapPosition();
        // Following stops before the move so that the next fix does not pull the camera away from
        // the shown item.
        follow = false;
        fabUnFollowed();
        mapposition.setPosition(point.geoPoint.getLatitude(), point.geoPoint.getLongitude());
        map.animator().animateTo(100, mapposition);
    }

    @Override
    public void showItem(GeoPoint geoPoint) {
        showUtil();
        // The coordinates appear as "lat,lon" in the search field, and searchResult is built from
        // them so the route button can route to this point.
        binding.floatingSearchView.setSearchText(geoPoint.getLatitude() + "," + geoPoint.getLongitude());
        searchResult = new SearchResult();
        searchResult.setName("Marker Item");
        searchResult.setLat(geoPoint.getLatitude());
        searchResult.setLon(geoPoint.getLongitude());
        searchResult.setTownship("Marker Item");
        // The point keeps whatever type and date the caller set; onLongPress sets "location" and
        // the current time.
        MarkerItem point = new MarkerItem("", "", geoPoint);
        List<MarkerItem> markerItems = new ArrayList<>();
        markerItems.add(point);
        addPoints(markerItems);

        MapPosition mapposition = map.getMapPosition();
        follow = false;
        fabUnFollowed();
        mapposition.setPosition(point.geoPoint.getLatitude(), point.geoPoint.getLongitude());
        map.animator().animateTo(100, mapposition);
    }

    @Override
    public void showUtil() {
        ViewAnimator.animate(binding.util)
                .translationX(0f)
                .duration(160)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        binding.util.setVisibility(View.VISIBLE);
                        // The route button is shown only when App has a best location to start
                        // from.
                        if (((App) getActivity().getApplication()).getBestLocation() == null) {
                            hideRoute();
                        } else {
                            showRoute();
                        }

                    }
                })
                .start();
    }

    @Override
    public void hideUtil() {
        // Slides the util panel 200 px right and makes it INVISIBLE, which keeps its layout space.
        ViewAnimator.animate(binding.util)
                .translationX(200f)
                .duration(160)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        binding.util.setVisibility(View.INVISIBLE);

                    }
                })
                .start();
    }

    public void showDriveMode() {
        binding.drive.setVisibility(View.VISIBLE);
    }

    public void hideDriveMode() {
        binding.drive.setVisibility(View.GONE);
    }

    public FloatingActionButton getArrowView() {
        return binding.arrow;
    }

    @Override
    public void onMapEvent(org.oscim.event.Event e, MapPosition mapPosition) {

        // Both angles are deg, so the arrow is set to the map bearing without a sweep. For example,
        // bearing 30 gives deg -30, and the arrow ends up rotated 30 degrees.
        float deg = -mapPosition.bearing;
        adjustArrow(deg, deg);
    }

    public void adjustArrow(float lastDeg, float deg) {
        // Rotates from -lastDeg to -deg about the arrow's center. fillAfter keeps the final angle
        // after the 100 ms animation.
        RotateAnimation animation = new RotateAnimation(-lastDeg, -deg,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        getArrowView().startAnimation(animation);

    }


    @Override
    public Location getCurrentLocation() {
        // Prefers the fused last location while connected. In every other case, including a
        // connected client with no fix, it returns App's best location, which may be null.
        Location location = null;
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if (location == null) {
                    return ((App) getActivity().getApplication()).getBestLocation();
                }
            } else {
                return ((App) getActivity().getApplication()).getBestLocation();
            }
        } else {
            return ((App) getActivity().getApplication()).getBestLocation();
        }
        return location;
    }

    @Override
    public boolean isSearchExists() {
        // A search counts as present while the query text is not empty.
        return binding.floatingSearchView.getQuery().length() > 0;
    }

    @Override
    public void clearMarkers() {
        // markerLayer is null before loadLayers, and then there is nothing to clear.
        if (markerLayer != null)
            markerLayer.removeAllItems();
    }

    public void setLastKnownLocation() {
        // Uses the fused last fix when the client is connected and has one. It also turns
        // following on if it was off. Every other case falls back to useDefaultLocationManager.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if (location != null) {
                    setCurrentLocation(location);
                    if (!MapFragment.this.follow) {

                        MapFragment.this.fabFollowed();
                    }
                } else {
                    useDefaultLocationManager();
                }
            } else {
                useDefaultLocationManager();
            }
        } else {

            useDefaultLocationManager();
        }

    }

    @Override
    public void showSuggestions(List<SearchResult> searchResults) {

        // Both branches differ only in the flag passed to setZg. The suggestions are swapped in
        // together with App's best location.
        if (LocalStorage.isZg()) {
            binding.floatingSearchView.setZg(true);
            binding.floatingSearchView.setResult_typeFace(PresentationUtils.getTypeFace());
            binding.floatingSearchView.swapSuggestions(searchResults, ((App) getActivity().getApplication()).getBestLocation());
        } else {
            binding.floatingSearchView.setZg(false);
            binding.floatingSearchView.setResult_typeFace(PresentationUtils.getTypeFace());
            binding.floatingSearchView.swapSuggestions(searchResults, ((App) getActivity().getApplication()).getBestLocation());
        }
    }

    @Override
    public void setCurrentLocation(Location location) {
        // The fix is stored in App even before the layers exist. The layer work below waits for
        // isDone.
        if (location != null) {
            ((App) getActivity().getApplication()).setLocation(location);

            if (this.isDone) {


                // The contains check adds the compass only on the first fix after loading.
                if (!this.map.layers().contains(this.mCompass))
                    this.map.layers().add(this.mCompass);
                if (this.locationLayer != null) {
                    this.locationLayer.setEnabled(true);
                    // Moves the location marker and sets its accuracy radius from the fix.
                    this.locationLayer.setPosition(location.getLatitude(), location.getLongitude(), location.getAccuracy());


                    // In drive mode the camera follows through the 300 ms moveTo. Otherwise the
                    // screen center is reset to 0f and the move animates over 500 ms.
                    if (this.follow) {
                        if (isDriveOn()) {
                            moveTo(location.getLatitude(), location.getLongitude(), -0.0001, 300);

                        } else {
                            MapPosition mapPosition = map.getMapPosition();
                            mapPosition.setPosition(location.getLatitude(), location.getLongitude());

                            map.viewport().setMapScreenCenter(0f);
                            map.animator().animateTo(500, mapPosition);

                        }


                    }
                }
            }
        }
    }

    @Override
    public void setMapTilt(float tilt) {
        map.viewport().setTilt(tilt);
        // updateMap(true) redraws at once with the new tilt; setMap3D fixes the tilt at 60
        // degrees.
        map.updateMap(true);
    }

    @Override
    public void setMap3D() {
        map.viewport().setTilt(60f);
        map.updateMap(true);
    }

    @Override
    public void rotate(float rotation) {
        map.viewport().setRotation(rotation);


    }


    public void showDialog() {
        // The event dialog is opened at App's best location. Without a location a warning toast is
        // shown instead.
        if (((App) getActivity().getApplication()).getBestLocation() != null) {
            ((NavigationActivity) getBaseActivity()).showEventDialog(((App) getActivity().getApplication()).getBestLocation());
        } else {
            Toasty.warning(getContext(), "Sorry we can't detect your location.", Toast.LENGTH_SHORT, true).show();
        }
    }

    public void unRotateMap() {
        // Only clears the flag; the current map rotation is left as it is.
        mapRotate = false;
    }

    @Override
    public void hideWarningView() {
        ViewAnimator.animate(binding.warning).scale(0f).duration(160).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                binding.warning.setVisibility(View.GONE);

            }
        }).start();
    }

    @Override
    public void showWarningView() {
        ViewAnimator.animate(binding.warning).scale(1f).duration(160).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                binding.warning.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    public void showFacebookDialog() {
        ((NavigationActivity) getActivity()).showFacebookDialog();
    }

    @Override
    public void navigateToSettings() {
        // Builds the settings intent with the application context.
        startActivity(router.routeToSettings(App.context));
    }

    @Override
    public void clearLayer() {
        // Empties each type layer but keeps the layers on the map and in item_map, so putEvents
        // can refill them.
        if (item_map != null) {
            for (ItemizedLayer i : item_map.values()) {
                i.removeAllItems();
            }
        }
    }

    /**
     * Only events dated within the 15 minutes before the query are loaded. The window is fixed
     * when the query runs. Each call closes the instance of the call before and opens a new one,
     * kept in the realm field. putEvents replaces the items of the layers.
     */
    @Override
    public void loadRealm() {
        if (realm != null)
            realm.close();
        realm = Realm.getDefaultInstance();
        Calendar c = Calendar.getInstance();
        // For example, a query run at 10:30 keeps events dated after 10:15. greaterThan is strict,
        // so an event at exactly 10:15 is left out.
        c.add(Calendar.MINUTE, -15);
        Date since = c.getTime();
        list = realm.where(Event.class).greaterThan("date", since).findAll();
        // Further changes to these results reach onChange.
        list.addChangeListener(this);
        putEvents(list);
    }

    public void hideSpeedFab() {
        ViewAnimator.animate(binding.mileFab).scale(0f).duration(160).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                binding.mileFab.setVisibility(View.GONE);

            }
        }).start();
    }

    public void showSpeedFab() {
        ViewAnimator.animate(binding.mileFab).scale(1f).duration(160).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                binding.mileFab.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    @Override
    public void addBusStopsMarker() {
        // Each call adds a new bus stop layer. removeBusStopLayer removes only the one kept in
        // busStopsMarker.
        Drawable markerIcon = PresentationUtils.getDrawableFromSVG(getContext(), R.drawable.ic_pin);
        org.oscim.backend.canvas.Bitmap bitmap = AndroidGraphics.drawableToBitmap(markerIcon);

        MarkerSymbol markerSymbol = new MarkerSymbol(bitmap,
                MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
        busStopsMarker = new ItemizedLayer<>(map,
                new ArrayList<MarkerItem>(), markerSymbol, this);
        map.layers().add(busStopsMarker);
    }

    @Override
    public void removeBusStopLayer() {
        map.layers().remove(busStopsMarker);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive while no activity is attached are ignored, because setCurrentLocation
        // and the App cast need it.
        if (getActivity() != null) {
            setCurrentLocation(location);
            ((App) getActivity().getApplication()).setLocation(location);
            if (binding.mileFab.getVisibility() != View.VISIBLE)
                showSpeedFab();

            // Speed is in m/s and shown in km/h, for example 5 m/s gives "18\nkm/h". Speeds that
            // round to 0, that is below 0.5 m/s, hide the speed button and clear its text.
            if (Math.round(location.getSpeed()) != 0)
                binding.mile.setText(Math.round(location.getSpeed() * 3.6) + "\nkm/h");
            else {
                hideSpeedFab();
                binding.mile.setText("");
            }
        }

    }


    public void setDriveClick() {
        // Delegates drive setup to the presenter; loadLayers calls it.
        mapPresenter.initDrive();
    }

    @Override
    public View getDriveView() {
        return binding.drive;
    }

    @Override
    public void setDriveOn(boolean isDriveOn) {
        this.isDriveOn = isDriveOn;
    }

    public void setDefaultLocationManager() {
        // Platform GPS updates arrive at most every 500 ms and after at least 3 m of movement.
        // They go to the adapter of the current LocationManager, which therefore has to exist.
        mLocationManager = (android.location.LocationManager) App.context.getSystemService(Context.LOCATION_SERVICE);
        mLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 500, 3,
                locationManager.getLocationAdapter());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // SERVICE_MISSING falls back to platform GPS. SERVICE_VERSION_UPDATE_REQUIRED offers the
        // Play Services resolution dialog. All other codes are ignored.
        if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_MISSING) {
            setDefaultLocationManager();
        } else if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            // The resolution dialog reuses GOOGLE_SIGN_IN as its request code and closes itself on
            // cancel.
            final int status = apiAvailability.isGooglePlayServicesAvailable(getContext());
            if (apiAvailability.isUserResolvableError(status)) {
                Dialog dialog = apiAvailability.getErrorDialog(getBaseActivity(), status, GOOGLE_SIGN_IN,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        }
    }

    public void fabFollowed() {
        // Following shows the accent-colored icon on the fab_click background.
        follow = true;
        binding.fab.setImageResource(R.drawable.ic_placeholder_final);
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.fab_click)));
        binding.fab.setColorFilter(getResources().getColor(R.color.accentColor));
    }

    public void fabUnFollowed() {
        // Not following shows a gray icon on an accent background.
        follow = false;
        binding.fab.setImageResource(R.drawable.ic_placeholder_final);
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accentColor)));
        binding.fab.setColorFilter(getResources().getColor(R.color.gray_active_icon));
    }


    public void addBusStops(BusInfo loc) {
        // The title is busName and the description busName_eng. The GeoPoint has no type, so a tap
        // shows its coordinates.
        busStopsMarker.addItem(new MarkerItem(loc.busName, loc.busName_eng, new GeoPoint(loc.getLat(), loc.getLon())));
    }

    @Override
    public void changeToCancleBtn() {
        // Drive mode shows a red clear button; changeToDriveBtn brings back the teal drive icon.
        binding.drive.setImageResource(R.drawable.ic_clear_white_48dp);
        binding.drive.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
    }

    @Override
    public void changeToDriveBtn() {
        binding.drive.setImageResource(R.drawable.ic_drive);
        binding.drive.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.teal_500)));

    }

    public void addBusStops(SearchResult loc) {
        // Uses the name as both title and description. The untyped GeoPoint makes a tap show
        // coordinates.
        busStopsMarker.addItem(new MarkerItem(loc.getName(), loc.getName(), new GeoPoint(loc.getLat(), loc.getLon())));
    }

    public void clearBusStops() {
        if (busStopsMarker != null) {
            busStopsMarker.removeAllItems();
        }
    }

    public void addMarkerLayer() {
        // Layer for the single shown result, added first among the marker layers in loadLayers.
        Drawable markerIcon = PresentationUtils.getDrawableFromSVG(getContext(), R.drawable.ic_maps_and_flags);
        org.oscim.backend.canvas.Bitmap bitmap = AndroidGraphics.drawableToBitmap(markerIcon);

        MarkerSymbol markerSymbol = new MarkerSymbol(bitmap,
                MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
        markerLayer = new ItemizedLayer<>(map,
                new ArrayList<MarkerItem>(), markerSymbol, this);
        map.layers().add(markerLayer);
    }

    @Override
    public boolean isDriveOn() {
        return isDriveOn;
    }

    @Override
    public void setInstructionList(InstructionList instructionList) {
        this.instructions = instructionList;
    }

    @Override
    public InstructionList getInstructions() {
        return this.instructions;
    }

    @Override
    public boolean onItemSingleTapUp(int index, Object item) {
        // The sheet receives TEXT, DATE and IMAGE. Points of type "location" show their
        // coordinates, and other typed points show "Posted By" with the item title, which for
        // events is the name set in putEvents. Untyped points such as bus stops show coordinates,
        // the current time and "location". true is returned even when the item is not a
        // MarkerItem.
        if (item instanceof MarkerItem) {
            if (((MarkerItem) item).getPoint().type != null) {
                UserInfoSheet bottomSheetDialogFragment = new UserInfoSheet();
                Bundle bundle = new Bundle();
                if (((MarkerItem) item).getPoint().type.equals("location")) {
                    bundle.putString("TEXT", ((MarkerItem) item).getPoint().getLatitude() + "," + ((MarkerItem) item).getPoint().getLongitude());
                } else {
                    bundle.putString("TEXT", "Posted By " + ((MarkerItem) item).getTitle());
                }
                bundle.putLong("DATE", ((MarkerItem) item).getPoint().date.getTime());
                bundle.putString("IMAGE", ((MarkerItem) item).getPoint().type);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
            } else {
                UserInfoSheet bottomSheetDialogFragment = new UserInfoSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TEXT", ((MarkerItem) item).getPoint().getLatitude() + "," + ((MarkerItem) item).getPoint().getLongitude());
                bundle.putLong("DATE", System.currentTimeMillis());
                bundle.putString("IMAGE", "location");
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        }
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, Object item) {
        // A long press on an item of any layer clears only the result marker layer.
        clearMarkers();
        return true;
    }

    public void addPoints(List<MarkerItem> pts) {
        if (markerLayer != null) {
            // Replaces rather than appends, so the layer shows exactly the given points.
            markerLayer.removeAllItems();
            markerLayer.addItems(pts);
        }
    }

    public void addPoints(List<MarkerItem> pts, ItemizedLayer layer) {

        // The same replace-all behavior as the one-argument overload, for any given layer.
        if (layer != null) {
            layer.removeAllItems();
            layer.addItems(pts);
        }
    }


    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
        // Only SearchResult suggestions are handled. When LocalStorage.isZg() is set, the name is
        // passed through Rabbit.uni2zg before it is shown, and the chosen result becomes the route
        // target.
        if (searchSuggestion instanceof SearchResult) {
            if (LocalStorage.isZg()) {
                binding.floatingSearchView.setSearchText(Rabbit.uni2zg(((SearchResult) searchSuggestion).getName()));
            }
            binding.floatingSearchView.setTypeFace(PresentationUtils.getTypeFace());
            mapPresenter.onSuggestionClick(((SearchResult) searchSuggestion));
            this.searchResult = (SearchResult) searchSuggestion;
        }

    }

    @Override
    public void onSearchAction(String currentQuery) {
        // Logs each submitted query to analytics.
        mFirebaseAnalytics.logEvent("search", FirebaseUtils.getSearch(currentQuery));
    }


    /**
     * The changed results are copied back into the Realm inside a transaction and then replace the
     * items of the type layers.
     */
    @Override
    public void onChange(RealmResults<Event> element) {
        // Uses the realm opened by the latest loadRealm, inside one transaction.
        realm.beginTransaction();
        realm.copyToRealm(element);
        realm.commitTransaction();
        putEvents(element);
    }
}

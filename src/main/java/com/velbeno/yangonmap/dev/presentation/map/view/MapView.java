/*
 * Declares the operations a map screen offers its presenter: moving and tilting the camera,
 * loading tile layers and bus-stop markers, switching panels such as search, direction, route,
 * timing and warnings, and showing progress or suggestions. It also lets the caller read state
 * back, such as the current location, the stored instruction list, and whether drive mode, the
 * direction panel or the floating button is on.
 */
package com.velbeno.yangonmap.dev.presentation.map.view;

import android.location.Location;
import android.view.View;

import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.data.model.Datum;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;
import com.velbeno.yangonmap.dev.presentation.map.direction.view.DirectionView;
import com.velbeno.yangonmap.dev.presentation.map.instructions.view.InstuctionsView;
import com.graphhopper.util.InstructionList;

import java.util.List;

import org.oscim.core.GeoPoint;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

/**
 * Extends BaseView, so an implementation must also meet that contract.
 */
public interface MapView extends BaseView {
    void setCurrentLocation(Location location);

    Location getCurrentLocation();

    void resetCurrentLocation();

    void addBusStops(PublicTransitModel transitModel);

    /**
     * Arguments come in latitude, longitude, zoom order, all as doubles.
     */
    void moveTo(double mMapLatitude, double mMapLongitude, double mMapZoom);

    void setMapTilt(float tilt);

    void setZoom(double zoom);

    void rotate(float degree);

    void forceFollow();

    void doFollow();

    void loadLayers(MapFileTileSource tileSource);

    void addBusStopsMarker();

    void removeBusStopLayer();

    void setDriveOn(boolean bool);

    void setMap3D();

    void showItem(SearchResult item);

    void clearMarkers();

    void clearSearchFocus();

    void hideDirection();

    void showDirection();

    void showFab();

    void hideMap();

    void hideSearch();

    void showMap();

    void showSearch();

    /**
     * Returns a nested view so the caller can drive it directly.
     */
    InstuctionsView getInstructionView();

    boolean isFabVisible();

    void hideWarningView();

    void showWarningView();

    void hideUtil();

    void showUtil();

    void fillDatas();

    void showDatas(List<PublicTransitModel> models);

    void showSuggestions(List<SearchResult> suggestions);

    boolean isDirectionOn();

    void hideContentProgress();

    boolean isSearchExists();

    void hideFab();

    DirectionView getDirectionView();

    void showTimeView(String currnetTime);


    boolean isDriveOn();

    View getDriveView();

    boolean isBusInfoSheetExists();

    /**
     * Pairs with getInstructions, which returns an InstructionList to the caller.
     */
    void setInstructionList(InstructionList instructionList);

    InstructionList getInstructions();

    void showWalkView(String walkTime);

    void showRoute();

    void hideRoute();

    void hideTimeView();

    void loadRealm();

    void readdTwoMarkers(SearchResult from, SearchResult to);

    void showNoDataText();

    void changeToCancleBtn();

    void changeToDriveBtn();

    /**
     * Overload of showItem that takes a bare GeoPoint; the compile-time type of the argument picks
     * which one runs.
     */
    void showItem(GeoPoint geoPoint);

    void showSuggestion(List<Datum> suggestion);

    void inflateViewStub();

    void hideProgress();

    void showProgress();

    void clearLayer();

    void hideAppBar();

    void addTwoMarkers(SearchResult from, SearchResult to);

    void navigateToSettings();
}

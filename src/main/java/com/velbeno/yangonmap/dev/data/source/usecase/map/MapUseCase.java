/*
 * Serves the map screen's search, login, routing, transit, tile loading and file version checks by
 * forwarding each call to a data source taken from an injected stream. loadDatasources wraps that
 * stream so each emitted source is stored in mapSource, and every other method reads mapSource.
 * Those methods therefore work only after a subscriber to loadDatasources has received at least
 * one source, and they then use the most recent one.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.map;

import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.data.model.DriveModel;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.data.model.TransitModel;
import com.velbeno.yangonmap.dev.data.model.WalkModel;
import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseMapUseCase;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import org.oscim.map.Map;
import org.oscim.tiling.source.mapfile.MapFileTileSource;

public class MapUseCase extends BaseMapUseCase {
    /**
     * Latest source seen through loadDatasources; it stays null until the first emission and is
     * replaced by each later one.
     */
    DataSource mapSource;
    @Inject
    Observable<DataSource> source;

    @Inject
    public MapUseCase() {
    }


    @Override
    public Observable searchFb(String q) {
        return mapSource.searchInFacebook(q);
    }

    @Override
    public Completable login() {
        return mapSource.login();
    }

    @Override
    public Observable<DataSource> loadDatasources() {
        // doOnNext stores the source as a side effect and passes it on unchanged, so subscribers
        // still receive every emission.
        return source.doOnNext(new Consumer<DataSource>() {
            @Override
            public void accept(DataSource dataSource) throws Exception {
                mapSource = dataSource;
            }
        });
    }

    @Override
    public Observable<List<PublicTransitModel>> getPublicTransportations(SearchResult from, SearchResult to) {
        return mapSource.getPublicTranspotations(from, to);
    }

    @Override
    public Maybe<TransitModel> route(Map map, PublicTransitModel ptm) {
        // Overloaded with the coordinate version below: this one takes a chosen transit option and
        // yields a TransitModel, while the other takes two points and yields a DriveModel.
        return mapSource.loadRoutes(map, ptm);
    }

    @Override
    public Maybe<WalkModel> walk(Map map, SearchResult from, SearchResult to) {
        return mapSource.walk(map, from, to);
    }

    public Completable downloadFiles(String type) {
        return mapSource.checkVersions(type);
    }

    @Override
    public Maybe<DriveModel> route(Map map, double fromLat, double fromLon, double toLat, double toLon) {
        return mapSource.loadRoutes(map, fromLat, fromLon, toLat, toLon);
    }

    @Override
    public Observable search(String q) {
        return mapSource.searchDatas(q);
    }

    @Override
    public Maybe<MapFileTileSource> loadMap(Map map) {
        return mapSource.loadMap(map);
    }

    @Override
    public String toString() {
        return "MapSource{}";
    }
}

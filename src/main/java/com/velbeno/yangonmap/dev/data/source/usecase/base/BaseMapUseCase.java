/*
 * Abstract contract for the map screen's use cases: loading data sources and the map, login,
 * transit lookup, driving, walking and transit routing, and two text searches. Several return raw
 * Observable or Maybe types, so callers must cast emitted items.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.base;

import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.data.model.DriveModel;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.data.model.TransitModel;
import com.velbeno.yangonmap.dev.data.model.WalkModel;
import com.velbeno.yangonmap.dev.data.source.DataSource;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import org.oscim.map.Map;

public abstract class BaseMapUseCase extends BaseUseCase {

    public abstract Observable<DataSource> loadDatasources();

    public abstract Maybe loadMap(Map map);

    public abstract Completable login();

    public abstract Observable<List<PublicTransitModel>> getPublicTransportations(SearchResult fromPlace, SearchResult toPlace);

    /**
     * route is overloaded: coordinates give a driving result, a PublicTransitModel gives a transit
     * result.
     */
    public abstract Maybe<DriveModel> route(Map map, double fromLat, double fromLon, double toLat, double toLon);

    public abstract Maybe<WalkModel> walk   (Map map, SearchResult startPlace, SearchResult endPlace);

    public abstract Maybe<TransitModel> route(Map map, PublicTransitModel transitModel);

    public abstract Observable searchFb(String q);

    public abstract Observable search(String q);

}

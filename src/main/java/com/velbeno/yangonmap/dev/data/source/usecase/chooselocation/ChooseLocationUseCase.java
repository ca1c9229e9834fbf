/*
 * Thin use case for choosing a location: each method forwards to the injected DataSource, which
 * must be set by member injection before any call.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.chooselocation;

import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseChooseLocationUseCase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ChooseLocationUseCase extends BaseChooseLocationUseCase {

    @Inject
    DataSource source;


    @Inject
    public ChooseLocationUseCase() {}

    public boolean isMyanmarLanguage() {
        return source.isMyanmarLanguage();
    }

    public Observable<List<BusInfo>> getNearbyBusStops(float lat, float lon) {
        return source.getNearByBusStops(lat, lon);
    }

    /**
     * Only this method sets threads itself: the request runs on a new thread and results arrive on
     * the Android main thread; the other methods keep whatever scheduling DataSource applies.
     */
    public Observable searchInFacebook(String q) {
        return source.searchInFacebook(q)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable search(String q) {
        return source.searchDatas(q);
    }

    @Override
    public String toString() {
        return "ChooseLocationUseCase{" +
                "source=" + source +
                '}';
    }
}

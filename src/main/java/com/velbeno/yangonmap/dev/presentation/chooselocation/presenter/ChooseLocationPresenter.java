/*
 * Drives the choose-location screen by turning view requests into use-case calls and handing the
 * results back to the attached ChooseLocationView. Nearby bus stops and database search run on an
 * io thread and reach the view on the main thread through the two observer objects, while Facebook
 * search is subscribed with plain callbacks. Subscriptions from both observers go into one
 * CompositeDisposable, which onStop disposes. Each result callback calls getBaseView() directly,
 * so the view must be set with setBaseView before any result arrives.
 */
package com.velbeno.yangonmap.dev.presentation.chooselocation.presenter;

import android.location.Location;

import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.FBSearchResult;
import com.velbeno.yangonmap.dev.data.source.usecase.chooselocation.ChooseLocationUseCase;
import com.velbeno.yangonmap.dev.presentation.chooselocation.base.BaseChooseLocationPresenter;
import com.velbeno.yangonmap.dev.presentation.chooselocation.view.ChooseLocationView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Controller for Choose Location Component
 */

public class ChooseLocationPresenter extends BaseChooseLocationPresenter {

    ChooseLocationUseCase useCase;
    SearchObserver observer;
    BusStopsObserver busStopsObserver;

    /**
     * Once onStop has disposed this composite, RxJava disposes any subscription added later at
     * once, so searches or stop lookups started afterwards deliver nothing.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ChooseLocationPresenter(ChooseLocationUseCase chooseLocationUseCase) {
        useCase = chooseLocationUseCase;
        observer = new SearchObserver();
        busStopsObserver = new BusStopsObserver();

    }

    public boolean isMyanmarLanguage() {
        return useCase.isMyanmarLanguage();
    }

    @Override
    public ChooseLocationView getBaseView() {
        return super.getBaseView();
    }

    @Override
    public void setBaseView(ChooseLocationView baseView) {
        super.setBaseView(baseView);
    }

    public class SearchObserver implements Observer<List<SearchResult>>{

        /**
         * Subscription of the latest search made through this one shared observer; null until the
         * first search subscribes.
         */
        private Disposable last;

        @Override
        public void onSubscribe(Disposable disposable) {
            // A newer search cancels the one before it, so only the latest query's results show.
            if (last != null) {
                last.dispose();
            }
            last = disposable;
            disposables.add(disposable);
        }

        @Override
        public void onNext(List<SearchResult> searchResults) {
            getBaseView().showSearchResults(searchResults);
            onComplete();
        }

        @Override
        public void onError(Throwable t) {

        }

        @Override
        public void onComplete() {
        }
    }


    /**
     * Unlike SearchObserver, it keeps no earlier subscription, so overlapping getNearByStops calls
     * each deliver their own list to showItems.
     */
    public class BusStopsObserver implements Observer<List<BusInfo>>{


        @Override
        public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
        }

        @Override
        public void onNext(List<BusInfo> busInfos) {
            getBaseView().showItems(busInfos);
        }

        @Override
        public void onError(Throwable t) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Latitude and longitude are cast from double to float before the query; the work runs on an
     * io thread and showItems is called on the main thread.
     */
    public void getNearByStops(Location currentLocation) {
        useCase.getNearbyBusStops((float) currentLocation.getLatitude(), (float) currentLocation.getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(busStopsObserver);

    }

    /**
     * Kept in its own field rather than the shared composite, so each searchInFacebook call can
     * cancel the one before it.
     */
    private Disposable searchDisposable;

    public void searchInFacebook(String s) {
        // Cancel the previous search still in flight
        if(searchDisposable != null){
            if(!searchDisposable.isDisposed()){
                searchDisposable.dispose();
            }
        }

        searchDisposable = useCase.searchInFacebook(s)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // Only FBSearchResult emissions reach the view; any other object the
                        // stream emits is ignored.
                        if(result instanceof FBSearchResult){

                            getBaseView().showSuggestion(((FBSearchResult) result).getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * debounce times on RxJava's computation scheduler, so the observeOn after it moves delivery
     * back to the main thread; subscribeOn still puts the upstream query on an io thread even
     * though it comes last in the chain.
     */
    public void search(String s) {

        // A result is passed on only after 500 ms pass with no newer emission from this
        // observable; a newer call cancels this one. Errors reach SearchObserver.onError, which
        // does nothing with them.
        useCase.search(s)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(observer);

    }

    @Override
    public String toString() {
        return "ChooseLocationPresenter{" +
                "useCase=" + useCase +
                '}';
    }

    /**
     * Disposes every subscription the two observers have added, stopping any pending search or
     * nearby-stop lookup.
     */
    public void onStop() {
        disposables.dispose();
    }

}

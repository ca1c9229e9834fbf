/*
 * Abstract contract for the remote data source, extending BaseSource with three operations:
 * fetching the version model, running a text search, and logging in to the synced Realm.
 */
package com.velbeno.yangonmap.dev.data.source.remote;

import com.velbeno.yangonmap.dev.data.model.ApiModel;
import com.velbeno.yangonmap.dev.data.model.FBSearchResult;
import com.velbeno.yangonmap.dev.data.source.base.BaseSource;

import io.reactivex.Completable;
import io.reactivex.Observable;

public abstract class RemoteBaseSource extends BaseSource {

    public abstract Observable<ApiModel> getApiModel();

    public abstract Observable<FBSearchResult> search(String q);

    public abstract Completable loginRealm();
}

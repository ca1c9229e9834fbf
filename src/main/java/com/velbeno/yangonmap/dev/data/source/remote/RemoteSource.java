/*
 * Implements the remote source with Retrofit and Realm sync. The injected Context feeds
 * RetrofitUtils, so member injection must run before search or getApiModel; the empty constructor
 * leaves it null.
 */
package com.velbeno.yangonmap.dev.data.source.remote;

import android.content.Context;

import com.velbeno.yangonmap.dev.data.model.ApiModel;
import com.velbeno.yangonmap.dev.data.model.FBSearchResult;
import com.velbeno.yangonmap.retrofit.RetrofitUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.SyncConfiguration;
import io.realm.SyncCredentials;
import io.realm.SyncUser;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RemoteSource extends RemoteBaseSource {
    @Inject
    Context context;

    Retrofit retrofit;

    @Inject
    public RemoteSource() {
    }

    @Override
    public Observable<FBSearchResult> search(String q) {
        // A local that shadows the field, so searching leaves the field untouched.
        Retrofit retrofit = RetrofitUtils.getFBInstance(context.getApplicationContext());
        ApiService apiService    = retrofit.create(ApiService.class);

        // Every search parameter except the query is fixed: type, returned fields, radius, center
        // and access token.
        String cases      = "place";
        String fields     = "name,location,picture.type(normal)";
        String distance   = "30000";
        String ctr        = "16.842055,96.154404";
        String accessKey  = "YOUR_FB_ACCESS_TOKEN";

        return apiService.search(
                cases,
                fields,
                distance,
                ctr,
                accessKey,
                q
        );
    }

    @Override
    public Completable loginRealm() {
        // Nothing runs until subscription; subscribeOn moves the blocking login to a new thread,
        // and observeOn delivers the result on the Android main thread.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                // With a valid cached user the login is skipped and the Completable just
                // completes.
                if (SyncUser.currentUser() == null || !SyncUser.currentUser().isValid()) {
                    // If login throws, Completable.create routes the exception to onError.
                    SyncUser user   = SyncUser.login(SyncCredentials.usernamePassword("YOUR_REALM_USERNAME",
                            "YOUR_REALM_PASSWORD"),
                            "https://203.0.113.10:9080/auth");
                    SyncConfiguration syncConfig = new SyncConfiguration.Builder(
                            user,
                            "realms://203.0.113.10:9080/~/event_affairs")
                            .build();
                    // From here, Realm.getDefaultInstance opens the synced realm.
                    Realm.setDefaultConfiguration(syncConfig);
                }
                e.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
    }

    @Override
    public Observable<ApiModel> getApiModel() {
        // Reassigns the shared field on every call.
        retrofit  = RetrofitUtils.getInstance(context.getApplicationContext());
        ApiService api    = retrofit.create(ApiService.class);
        return api.checkDataVersions();
    }
}

/*
 * Application-wide bindings built around one Application: the context, a private SharedPreferences
 * file, the bus stop database helper, interface-to-implementation bindings for the local and
 * remote sources, and a deferred Observable of the DataSource. Each provider is marked @Singleton.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.velbeno.yangonmap.database.BusStopsHelper;
import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.local.LocalBaseSource;
import com.velbeno.yangonmap.dev.data.source.local.LocalSource;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteBaseSource;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteSource;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Singleton;

@Module
public class AppModule {

    private Application application;


    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context context() {
        // The Application itself serves as the Context.
        return application;
    }

    @Provides
    @Singleton
    public SharedPreferences sharedPreferences() {
        // Every caller shares the file named SHARED, which only this app can read.
        return application.getSharedPreferences("SHARED", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public BusStopsHelper stopsHelper() {
        return new BusStopsHelper(application);
    }

    @Provides
    @Singleton
    public RemoteBaseSource remoteBaseSource(RemoteSource dataSource) {
        // Exposes RemoteSource under its base interface, and the instance passes through
        // unchanged.
        return dataSource;
    }


    @Provides
    @Singleton
    public Observable<DataSource> dataSource(Lazy<DataSource> dataSource) {
        // Lazy defers building the DataSource until the first subscription, and each subscriber
        // receives that same instance followed by completion.
        return Observable.create(new ObservableOnSubscribe<DataSource>() {
            @Override
            public void subscribe(ObservableEmitter<DataSource> e) throws Exception {
                e.onNext(dataSource.get());
                e.onComplete();
            }
        });
    }

    @Provides
    @Singleton
    public LocalBaseSource localSource(LocalSource dataSource) {
        return dataSource;
    }

}

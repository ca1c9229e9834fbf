/*
 * Backs the splash screen with two delegations to an injected data source: loading files, and
 * syncing through the source's login.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.splash;

import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseSplashScreenUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;

import javax.inject.Inject;

public class SplashScreenUseCase extends BaseSplashScreenUseCase {

    @Inject
    DataSource source;

    @Inject
    SplashScreenUseCase() {
    }


    @Override
    public Observable initFiles() {
        // Returns a raw Observable, so the element type is unchecked here.
        return source.loadFiles();
    }


    @Override
    public Completable sync() {
        return source.login();
    }

}

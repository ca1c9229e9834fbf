/*
 * Splash-screen use-case base: prepares files as a raw Observable and syncs via a Completable.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.base;

import io.reactivex.Completable;
import io.reactivex.Observable;

public abstract class BaseSplashScreenUseCase extends BaseUseCase {

    public abstract Observable initFiles();

    public abstract Completable sync();
}

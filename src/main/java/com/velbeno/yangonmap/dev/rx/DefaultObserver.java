package com.velbeno.yangonmap.dev.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscribes to work whose results nobody waits for; errors are only logged.
 */
public class DefaultObserver<T> implements Observer<T>, CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}

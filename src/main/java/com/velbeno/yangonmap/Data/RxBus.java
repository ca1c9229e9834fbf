package com.velbeno.yangonmap.Data;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's one event bus: whatever is sent reaches every current subscriber.
 */
public class RxBus {

    public static final Subject<Object, Object> _bus = new SerializedSubject<>(PublishSubject.create());
    private static final RxBus instance = new RxBus();

    public static RxBus getInstance() {
        return instance;
    }

    public void send(Object o) {
        _bus.onNext(o);
    }

    public Observable<Object> toObserverable() {
        return _bus;
    }
}

// Stand-in for Realm's io.realm.RealmResults: the objects a query found, re-evaluated and handed
// to the change listeners after each transaction that changed the realm.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private volatile List<E> rows;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private Handler handler;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        this.rows = query.evaluate();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * The listener is called on the looper of the calling thread, after each committed
     * transaction that changed this realm, for as long as the realm stays open.
     *
     * @throws IllegalStateException when the calling thread has no looper
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Change listeners can only be added on a looper thread");
            }
            handler = new Handler(looper);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        realm.store.watch(this);
    }

    /**
     * Called by the store after a commit that changed it: posts the re-evaluation and the
     * listener calls to this result set's looper.
     */
    void storeChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (realm.isClosed()) {
                    realm.store.unwatch(RealmResults.this);
                    return;
                }
                rows = query.evaluate();
                for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                    listener.onChange(RealmResults.this);
                }
            }
        });
    }
}

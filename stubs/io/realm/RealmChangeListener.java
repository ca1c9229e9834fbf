// Stand-in for Realm's io.realm.RealmChangeListener.
package io.realm;

/**
 * Called with the re-evaluated results after a transaction changed their realm.
 */
public interface RealmChangeListener<T> {

    void onChange(T element);
}

// Stand-in for Realm's io.realm.RealmObject (the base class of the app's Realm models).
package io.realm;

/**
 * Base class of a model kept in a realm. An object is managed while it sits in a realm's store;
 * its fields are then read and written directly, so changes show in every query of that store.
 */
public abstract class RealmObject {

    /**
     * The store holding this object, or null while it is not managed.
     */
    RealmStore store;
}

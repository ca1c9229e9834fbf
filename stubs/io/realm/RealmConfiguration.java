// Stand-in for Realm's io.realm.RealmConfiguration.
package io.realm;

/**
 * Names one realm. Every configuration with the same key opens the same in-process store. The
 * local default realm (set up by Realm.init) has the key "local:default.realm".
 */
public class RealmConfiguration {

    final String key;

    RealmConfiguration(String key) {
        this.key = key;
    }
}

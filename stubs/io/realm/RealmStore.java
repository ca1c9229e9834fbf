// Part of the stand-in for Realm (io.realm): the in-process store of one realm, kept for the life
// of the process. A synced realm's store stands in for the event server.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    /**
     * Result sets with change listeners, compared by identity (a result set is a List, whose
     * equals compares contents).
     */
    private final List<RealmResults<?>> watched = new ArrayList<>();

    private RealmStore() {
    }

    static synchronized RealmStore forKey(String key) {
        RealmStore store = STORES.get(key);
        if (store == null) {
            store = new RealmStore();
            STORES.put(key, store);
        }
        return store;
    }

    /**
     * The objects of the given class in the order they were added (a copy).
     */
    synchronized List<RealmObject> objects(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
    }

    synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        object.store = this;
    }

    /**
     * Removes every object; returns whether there was any.
     */
    synchronized boolean clear() {
        boolean any = false;
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                object.store = null;
                any = true;
            }
        }
        tables.clear();
        return any;
    }

    synchronized void watch(RealmResults<?> results) {
        if (indexOf(results) < 0) {
            watched.add(results);
        }
    }

    synchronized void unwatch(RealmResults<?> results) {
        int i = indexOf(results);
        if (i >= 0) {
            watched.remove(i);
        }
    }

    private int indexOf(RealmResults<?> results) {
        for (int i = 0; i < watched.size(); i++) {
            if (watched.get(i) == results) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tells every watched result set that a transaction changed this store.
     */
    void changed() {
        List<RealmResults<?>> targets;
        synchronized (this) {
            targets = new ArrayList<>(watched);
        }
        for (RealmResults<?> results : targets) {
            results.storeChanged();
        }
    }

    /**
     * The named field of the class or of one of its superclasses, made accessible.
     *
     * @throws IllegalArgumentException when there is no such field
     */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

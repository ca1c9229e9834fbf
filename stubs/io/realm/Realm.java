// Stand-in for Realm's io.realm.Realm. Objects live in an in-process store per realm (see
// RealmStore), nothing is written to disk and no server is contacted. Instances are cached per
// thread and configuration and counted: getInstance on the same thread returns the same instance
// until it has been closed as many times as it was got. A model's primary key is its field named
// "id".
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static final String PRIMARY_KEY = "id";

    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private static volatile RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final String key;
    private int references;
    private boolean inTransaction;
    private boolean changed;

    private Realm(RealmConfiguration configuration) {
        this.key = configuration.key;
        this.store = RealmStore.forKey(configuration.key);
    }

    /**
     * Makes the local realm the default one. The context is not needed: the stores are kept in
     * memory.
     */
    public static void init(Context context) {
        defaultConfiguration = new RealmConfiguration("local:default.realm");
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * @throws IllegalStateException before Realm.init
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.key);
        if (realm == null) {
            realm = new Realm(configuration);
            open.put(configuration.key, realm);
        }
        realm.references++;
        return realm;
    }

    /**
     * Closes one reference. The last one closes the instance: an open transaction is dropped
     * (its writes are already in the store) and its result sets get no more change calls.
     */
    public void close() {
        if (references == 0) {
            return;
        }
        references--;
        if (references == 0) {
            inTransaction = false;
            Map<String, Realm> open = OPEN.get();
            if (open.get(key) == this) {
                open.remove(key);
            }
        }
    }

    public boolean isClosed() {
        return references == 0;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        changed = false;
    }

    /**
     * Ends the transaction; when it changed the realm, the change listeners of every open result
     * set of this realm (on any thread) are called on their loopers with re-evaluated results.
     */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        if (changed) {
            changed = false;
            store.changed();
        }
    }

    public void deleteAll() {
        checkInTransaction();
        if (store.clear()) {
            changed = true;
        }
    }

    /**
     * Adds a new object of the class with its primary key (the field "id") set to the value,
     * narrowed to the field's type.
     *
     * @throws IllegalArgumentException when the class has no "id" field or the key is taken
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field keyField = RealmStore.field(clazz, PRIMARY_KEY);
        Object key = narrow(primaryKeyValue, keyField.getType());
        checkKeyFree(clazz, keyField, key);
        E object = newInstance(clazz);
        try {
            keyField.set(object, key);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new IllegalArgumentException("Cannot set the primary key of " + clazz.getSimpleName(), e);
        }
        store.add(object);
        changed = true;
        return object;
    }

    /**
     * Objects already in this realm are kept as they are; any other object is copied field by
     * field into a new object of this realm.
     *
     * @throws IllegalArgumentException when a copy's primary key is taken
     */
    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            if (object.store == store) {
                managed.add(object);
            } else {
                managed.add(copy(object));
            }
        }
        return managed;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    private <E extends RealmObject> E copy(E object) {
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) object.getClass();
        E copy = newInstance(clazz);
        Field keyField = null;
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(copy, field.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (field.getName().equals(PRIMARY_KEY)) {
                    keyField = field;
                }
            }
        }
        if (keyField != null) {
            checkKeyFree(clazz, keyField, RealmStore.read(keyField, copy));
        }
        store.add(copy);
        changed = true;
        return copy;
    }

    private void checkKeyFree(Class<?> clazz, Field keyField, Object key) {
        for (RealmObject other : store.objects(clazz)) {
            Object otherKey = RealmStore.read(keyField, other);
            if (otherKey != null && otherKey.equals(key)) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
    }

    private static Object narrow(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
        }
        return value;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getSimpleName(), e);
        }
    }
}

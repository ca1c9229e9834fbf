// Stand-in for Realm's io.realm.RealmQuery: filters the objects of one class in a realm's store,
// reading the named fields of the model class by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> dateFields = new ArrayList<>();
    private final List<Date> lowerBounds = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Keeps the objects whose Date field is set and later than the value.
     *
     * @throws IllegalArgumentException when the class has no such Date field
     */
    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        Field field = RealmStore.field(clazz, fieldName);
        if (field.getType() != Date.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a Date");
        }
        dateFields.add(field);
        lowerBounds.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this);
    }

    /**
     * The matching objects of the store now, in the order they were added.
     */
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        for (RealmObject object : realm.store.objects(clazz)) {
            if (matches(object)) {
                rows.add(clazz.cast(object));
            }
        }
        return rows;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < dateFields.size(); i++) {
            Date date = (Date) RealmStore.read(dateFields.get(i), object);
            if (date == null || !date.after(lowerBounds.get(i))) {
                return false;
            }
        }
        return true;
    }
}

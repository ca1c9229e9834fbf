/*
 * Holds one stored event as a Realm object: an id, a name, a position, a date, a type and a
 * facebook_id. Its setters and getType work through the realmSet$ and realmGet$ accessors of
 * EventRealmProxyInterface rather than the fields, and equals and hashCode read through the same
 * accessors. Here those accessors simply read and write the public fields. Equality and hashing
 * cover id, lat, lon, date, facebook_id and type but not name, so two events that differ only in
 * name compare equal and hash the same.
 */
package com.velbeno.yangonmap.dev.data.model;

import io.realm.EventRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class Event extends RealmObject implements EventRealmProxyInterface {

    public int id;

    public String name;

    public Double lat;

    public Double lon;

    public Date date;

    public String type;

    public String facebook_id;

    /**
     * The write goes through realmSet$name, the accessor that Realm's generated proxy overrides,
     * instead of assigning the field directly.
     */
    public void setName(String name) {
        realmSet$name(name);
    }

    public void setFacebook_id(String facebook_id) {
        realmSet$facebook_id(facebook_id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void setLat(Double lat) {
        realmSet$lat(lat);
    }

    public void setLon(Double lon) {
        realmSet$lon(lon);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;

        Event event = (Event) o;

        // id is a primitive int, so it is compared with != instead of equals.
        if (realmGet$id() != event.realmGet$id()) return false;
        // Double.equals treats NaN as equal to itself and 0.0 and -0.0 as different, which agrees
        // with doubleToLongBits in hashCode. A lat or lon not set yet is null.
        if (realmGet$lat() != null ? !realmGet$lat().equals(event.realmGet$lat()) : event.realmGet$lat() != null) return false;
        if (realmGet$lon() != null ? !realmGet$lon().equals(event.realmGet$lon()) : event.realmGet$lon() != null) return false;
        // Each remaining field is compared null-safely: it matches when both values are null, or
        // when equals holds on a non-null value.
        if (realmGet$date() != null ? !realmGet$date().equals(event.realmGet$date()) : event.realmGet$date() != null) return false;
        if (realmGet$facebook_id() != null ? !realmGet$facebook_id().equals(event.realmGet$facebook_id()) : event.realmGet$facebook_id() != null)
            return false;
        return realmGet$type() != null ? realmGet$type().equals(event.realmGet$type()) : event.realmGet$type() == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // The hash combines the same six fields as equals with the usual multiplier of 31, and a
        // null field adds 0. Each double is folded from its 64-bit doubleToLongBits pattern into
        // 32 bits by XOR of the high and low halves. A lat of 0.0 has all-zero bits, so it adds 0
        // just as a null lat does: the two hash the same, while equals still tells them apart.
        result = realmGet$id();
        temp = realmGet$lat() != null ? Double.doubleToLongBits(realmGet$lat()) : 0;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = realmGet$lon() != null ? Double.doubleToLongBits(realmGet$lon()) : 0;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (realmGet$date() != null ? realmGet$date().hashCode() : 0);
        result = 31 * result + (realmGet$facebook_id() != null ? realmGet$facebook_id().hashCode() : 0);
        result = 31 * result + (realmGet$type() != null ? realmGet$type().hashCode() : 0);
        return result;
    }

    // Realm proxy accessors

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$facebook_id() {
        return facebook_id;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Double realmGet$lat() {
        return lat;
    }

    @Override
    public Double realmGet$lon() {
        return lon;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$facebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    @Override
    public void realmSet$lat(Double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lon(Double lon) {
        this.lon = lon;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}

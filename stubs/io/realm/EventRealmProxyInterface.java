// Stand-in for the io.realm.EventRealmProxyInterface that Realm's annotation processor generates
// for the app's Event model: exactly the accessor pairs Event defines.
package io.realm;

import java.util.Date;

public interface EventRealmProxyInterface {

    Date realmGet$date();

    String realmGet$facebook_id();

    int realmGet$id();

    Double realmGet$lat();

    Double realmGet$lon();

    String realmGet$name();

    String realmGet$type();

    void realmSet$date(Date date);

    void realmSet$facebook_id(String facebook_id);

    void realmSet$lat(Double lat);

    void realmSet$lon(Double lon);

    void realmSet$name(String name);

    void realmSet$type(String type);
}

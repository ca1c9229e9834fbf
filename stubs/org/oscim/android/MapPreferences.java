package org.oscim.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.oscim.core.MapPosition;
import org.oscim.map.Map;

/**
 * Stand-in for the map renderer's MapPreferences: keeps a map's position in the shared
 * preferences of the given name. Latitude, longitude and scale are stored as the long bits of
 * their doubles, bearing and tilt as floats.
 */
public class MapPreferences {
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_SCALE = "scale";
    public static final String KEY_BEARING = "bearing";
    public static final String KEY_TILT = "tilt";

    private final SharedPreferences mPreferences;

    public MapPreferences(String name, Context context) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void save(Map map) {
        MapPosition position = map.getMapPosition();
        mPreferences.edit()
                .putLong(KEY_LATITUDE, Double.doubleToLongBits(position.getLatitude()))
                .putLong(KEY_LONGITUDE, Double.doubleToLongBits(position.getLongitude()))
                .putLong(KEY_SCALE, Double.doubleToLongBits(position.getScale()))
                .putFloat(KEY_BEARING, position.bearing)
                .putFloat(KEY_TILT, position.tilt)
                .apply();
    }

    /**
     * Sets the saved position, if one was saved.
     */
    public void load(Map map) {
        if (!mPreferences.contains(KEY_SCALE))
            return;
        MapPosition position = new MapPosition(
                Double.longBitsToDouble(mPreferences.getLong(KEY_LATITUDE, 0)),
                Double.longBitsToDouble(mPreferences.getLong(KEY_LONGITUDE, 0)),
                Double.longBitsToDouble(mPreferences.getLong(KEY_SCALE, 0)));
        position.setBearing(mPreferences.getFloat(KEY_BEARING, 0));
        position.tilt = mPreferences.getFloat(KEY_TILT, 0);
        map.setMapPosition(position);
    }
}

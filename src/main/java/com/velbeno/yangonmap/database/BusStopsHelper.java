/*
 * Finds bus stops near a point in a database shipped with the app. getNearestStops projects four
 * points 500 m away with calculateDerivedPosition and builds a bounding-box query from them with
 * getLocationQuery. It runs that query through getStops, which maps each row with
 * getDataFromCursor. Each stop then gets its distance from the point before the list is sorted and
 * trimmed.
 */
package com.velbeno.yangonmap.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.velbeno.yangonmap.dev.data.model.BusStop;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BusStopsHelper extends SQLiteAssetHelper {

    @Inject
    Context context;

    final double mult = 1.0;
    /**
     * Metres, since calculateDerivedPosition divides the range by an Earth radius in metres; with
     * mult at 1.0 the box reaches 500 m each way.
     */
    final int radius = 500;

    public BusStopsHelper(Context context) {
        // SQLiteAssetHelper opens the database of this name packaged in the app's assets rather
        // than building one in onCreate.
        super(context, BusStopContract.DATABASE_NAME,
                null, BusStopContract.DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<BusStop> getStops(String query) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<BusStop> results = new ArrayList<>();

        // The query text is run exactly as given, with no bound arguments, and every row must
        // carry the three columns that getDataFromCursor reads.
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst is false for an empty result, so no rows give an empty list rather than an
        // error.
        if (cursor.moveToFirst()) {
            do {
                results.add(getDataFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return results;
    }

    private BusStop getDataFromCursor(Cursor cursor) {
        // Columns are found by name, so their order in the query does not matter, but a missing
        // stop_id, lat or lng column makes getColumnIndexOrThrow throw.
        return new BusStop(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        BusStopContract.BUS_STOP_TABLE.COLUMN_STOP_ID)),
                cursor.getDouble(cursor.getColumnIndexOrThrow(
                        BusStopContract.BUS_STOP_TABLE.COLUM_LAT)),
                cursor.getDouble(cursor.getColumnIndexOrThrow(
                        BusStopContract.BUS_STOP_TABLE.COLUM_LON))
        );
    }

    /**
     * PointF.x holds latitude and PointF.y holds longitude, as set in getNearestStops. The bounds
     * are strict, so a stop exactly on an edge is excluded. Every stop in the box is returned;
     * getNearestStops sorts them by distance and keeps the first five.
     */
    private String getLocationQuery(PointF south, PointF north, PointF east, PointF west) {
        return "SELECT * FROM " + BusStopContract.BUS_STOP_TABLE.TABLE + " WHERE " +
                BusStopContract.BUS_STOP_TABLE.COLUM_LAT + " > " + String.valueOf(south.x) + " AND " +
                BusStopContract.BUS_STOP_TABLE.COLUM_LAT + " < " + String.valueOf(north.x) + " AND " +
                BusStopContract.BUS_STOP_TABLE.COLUM_LON + " < " + String.valueOf(east.y) + " AND " +
                BusStopContract.BUS_STOP_TABLE.COLUM_LON + " > " + String.valueOf(west.y);
    }

    public List<BusStop> getNearestStops(float lat, float lon) {
        PointF center = new PointF(lat, lon);
        // Bearings are degrees clockwise from north. 500 / 6371000 is about 0.0000785 rad, so
        // north sits about 0.0045 degrees of latitude above the centre.
        PointF north = calculateDerivedPosition(center, radius * mult, 0);
        PointF east = calculateDerivedPosition(center, radius * mult, 90);
        PointF south = calculateDerivedPosition(center, radius * mult, 180);
        PointF west = calculateDerivedPosition(center, radius * mult, 270);
        String query = getLocationQuery(south, north, east, west);
        Location origin = new Location(LocationManager.GPS_PROVIDER);
        origin.setLatitude(lat);
        origin.setLongitude(lon);

        List<BusStop> list = getStops(query);
        for (BusStop bus : list) {
            Location stopLocation = new Location(LocationManager.GPS_PROVIDER);
            stopLocation.setLatitude(bus.getLat());
            stopLocation.setLongitude(bus.getLon());

            // distanceTo gives metres as a float.
            bus.setDistance(origin.distanceTo(stopLocation));
        }
        Log.d("----->", list.toString());
        // Collections.sort relies on BusStop being Comparable, so the order comes from its
        // compareTo.
        Collections.sort(list);
        List<BusStop> copy = new ArrayList<BusStop>();


        // At most five stops come back. With 3 in the box all 3 are returned, with 8 the first 5
        // after sorting, and an empty box yields an empty list.
        if(list.size()<5){
            copy.addAll(list);
        }else {
            copy.add(list.get(0));
            copy.add(list.get(1));
            copy.add(list.get(2));
            copy.add(list.get(3));
            copy.add(list.get(4));
        }

        return copy;


    }

    private PointF calculateDerivedPosition(PointF point,
                                            double range, double bearing) {
        double EarthRadius = 6371000; // m

        double latA = Math.toRadians(point.x);
        double lonA = Math.toRadians(point.y);
        double angularDistance = range / EarthRadius;
        double trueCourse = Math.toRadians(bearing);

        double lat = Math.asin(
                Math.sin(latA) * Math.cos(angularDistance) +
                        Math.cos(latA) * Math.sin(angularDistance)
                                * Math.cos(trueCourse));

        double dlon = Math.atan2(
                Math.sin(trueCourse) * Math.sin(angularDistance)
                        * Math.cos(latA),
                Math.cos(angularDistance) - Math.sin(latA) * Math.sin(lat));

        // Wraps longitude back toward the -π to π range. For example, lonA + dlon = π + 0.1 gives
        // (2π + 0.1) % 2π - π = -π + 0.1, just across the antimeridian.
        double lon = ((lonA + dlon + Math.PI) % (Math.PI * 2)) - Math.PI;

        lat = Math.toDegrees(lat);
        lon = Math.toDegrees(lon);

        return new PointF((float) lat, (float) lon);
    }


}

/*
 * Holds one latitude and longitude pair that Gson fills from the JSON keys of the same names. The
 * getters read the pair back, and toString prints both values.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where a place of a search result lies, as Gson reads it.
 */
public class Location {

    /**
     * If the JSON lacks a key, the field keeps 0.0, since a double field cannot be null.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "Location{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}

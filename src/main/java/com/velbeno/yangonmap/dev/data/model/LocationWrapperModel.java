/*
 * A latitude and longitude pair that can be parcelled between Android components, turned into a
 * VTM GeoPoint, or used as a hash key. Equality uses Double.compare on both coordinates, so NaN
 * equals NaN and 0.0 differs from -0.0. This matches hashCode, which hashes the same bit patterns.
 */
package com.velbeno.yangonmap.dev.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.oscim.core.GeoPoint;

public class LocationWrapperModel implements Parcelable {

    public double lat = 0;
    public double lon = 0;

    public LocationWrapperModel() {
    }

    public LocationWrapperModel(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    protected LocationWrapperModel(Parcel in) {
        // Each value is read with readValue, cast to Double and unboxed. This pairs with
        // writeValue in writeToParcel, which writes a type tag before each double, so both sides
        // must keep the lat, lon order.
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lon = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<LocationWrapperModel> CREATOR = new Creator<LocationWrapperModel>() {
        @Override
        public LocationWrapperModel createFromParcel(Parcel in) {
            return new LocationWrapperModel(in);
        }

        @Override
        public LocationWrapperModel[] newArray(int size) {
            return new LocationWrapperModel[size];
        }
    };

    /**
     * Builds a new GeoPoint on every call; no instance is cached.
     */
    public GeoPoint convert2GeoPoint() {
        return new GeoPoint(lat, lon);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationWrapperModel)) return false;

        LocationWrapperModel that = (LocationWrapperModel) o;

        if (Double.compare(that.lat, lat) != 0) return false;
        return Double.compare(that.lon, lon) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each coordinate's 64-bit pattern is folded into 32 bits by XOR of its halves, then the
        // two are combined with the multiplier 31. For example, lat 0.0 and lon 0.0 both fold to
        // 0, which gives a hash of 0.
        temp = Double.doubleToLongBits(lat);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lon);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(lat);
        parcel.writeValue(lon);
    }

    @Override
    public String toString() {
        return "LocationWrapperModel{" +
                "lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}

/*
 * Holds a searched place's name, coordinates, township, source table and an optional Location. It
 * exposes the name as the text a search list shows, and writes and reads itself through a Parcel.
 */
package com.velbeno.yangonmap.database;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * A place found by a search, or an end of a route. It travels between screens as a Parcelable.
 */
public class SearchResult implements SearchSuggestion, Parcelable {

    /**
     * The search database table a result came from.
     */
    public enum TABLE {
        /**
         * Parcels store the ordinal, so reordering these constants changes how written results
         * read back.
         */
        way, node
    }

    public String name;
    public double lat;
    public double lon;
    public String township;
    public TABLE type;
    public Location location;

    public SearchResult() {
    }

    /**
     * Argument order is name, lon, location, lat, township; type stays null.
     */
    public SearchResult(String name, double lon, Location location, double lat, String township) {
        this.name = name;
        this.lon = lon;
        this.location = location;
        this.lat = lat;
        this.township = township;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two must change
     * together. A stored -1 means no type; otherwise the int indexes TABLE.values(), so 1 reads
     * back as node.
     */
    protected SearchResult(Parcel in) {
        name = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        township = in.readString();
        int t = in.readInt();
        type = t < 0 ? null : TABLE.values()[t];
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(township);
        // A null type is written as -1, since an ordinal is never negative.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBody() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "name='" + name + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", township='" + township + '\'' +
                '}';
    }
}

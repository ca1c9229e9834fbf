/*
 * Describes one stop by its numeric id, its names in two forms, its coordinates and the ids of the
 * buses that arrive there, and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor use the same order: id, busName, lat, lon, busName_eng,
 * then the id list. A Parcel carries no field names, so changing the order on one side alone
 * misreads every later field.
 */
package com.velbeno.yangonmap.dev.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusInfo implements Parcelable {

    public int id;
    public String busName;
    public String busName_eng;
    public double lat;
    public double lon;
    public List<String> arriveBuses_id;

    public BusInfo() {
    }

    /**
     * Parameter names differ from the fields: busStop is stored as busName and busStop_eng as
     * busName_eng. The id list is kept by reference, not copied.
     */
    public BusInfo(int id, double lat, double lon, String busStop, String busStop_eng, List<String> arriveBuses_id) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.busName = busStop;
        this.busName_eng = busStop_eng;
        this.arriveBuses_id = arriveBuses_id;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two methods must change
     * together.
     */
    protected BusInfo(Parcel in) {
        id = in.readInt();
        busName = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        busName_eng = in.readString();
        arriveBuses_id = in.createStringArrayList();
    }

    public static final Creator<BusInfo> CREATOR = new Creator<BusInfo>() {
        @Override
        public BusInfo createFromParcel(Parcel in) {
            return new BusInfo(in);
        }

        @Override
        public BusInfo[] newArray(int size) {
            return new BusInfo[size];
        }
    };



    public String getBusName() {
        return busName;
    }

    public String getBusName_eng() {
        return busName_eng;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(busName);
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        parcel.writeString(busName_eng);
        parcel.writeStringList(arriveBuses_id);
    }

    @Override
    public String toString() {
        // The arriving-bus list follows the id with the text AD between them, so id 3 with list
        // [1, 2] prints as id=3AD[1, 2].
        return "BusInfo{" +
                "busName='" + busName + '\'' +
                ", id=" + id +
                "AD" + arriveBuses_id +
                '}';
    }
}

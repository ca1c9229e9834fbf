/*
 * Describes one bus service by its bus_id, a color string and the ordered LocationWrapperModel
 * points of its path, and can be parcelled. writeToParcel and the Parcel constructor use the same
 * order: bus_id, then the point list, then color. The points are written with writeTypedList and
 * read back through LocationWrapperModel.CREATOR, so each point is parcelled by its own class.
 */
package com.velbeno.yangonmap.dev.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServicesCS implements Parcelable {

    public ArrayList<LocationWrapperModel> list = new ArrayList<>();
    public String bus_id;
    public String color;

    public ServicesCS() {
    }

    /**
     * Copies the given points into this object's own list, so later changes to the caller's list
     * do not show here. The argument order is color, then bus_id, then the list.
     */
    public ServicesCS(String color, String bus_id, ArrayList<LocationWrapperModel> list) {
        this.bus_id = bus_id;
        this.list.addAll(list);
        this.color = color;
    }

    protected ServicesCS(Parcel in) {
        bus_id = in.readString();
        list = in.createTypedArrayList(LocationWrapperModel.CREATOR);
        color = in.readString();
    }

    public static final Creator<ServicesCS> CREATOR = new Creator<ServicesCS>() {
        @Override
        public ServicesCS createFromParcel(Parcel in) {
            return new ServicesCS(in);
        }

        @Override
        public ServicesCS[] newArray(int size) {
            return new ServicesCS[size];
        }
    };

    public String getColor() {
        return color;
    }

    public String getBus_id() {
        return bus_id;
    }

    public ArrayList<LocationWrapperModel> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(bus_id);
        parcel.writeTypedList(list);
        parcel.writeString(color);
    }

    @Override
    public String toString() {
        // Prints only the point list, not bus_id or color.
        return "ServicesCS{" +
                "list='" + list + '\'' +
                '}';
    }
}

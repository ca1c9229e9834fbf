/*
 * Gson target for one entry of a search result: name, id, a Picture and a Location, each parsed
 * from the JSON key of the same name. No getter exposes id, so it shows only through toString.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("picture")
    @Expose
    private Picture picture;
    @SerializedName("location")
    @Expose
    private Location location;
    @SerializedName("id")
    @Expose
    private String id;

    public String getName() {
        return name;
    }

    public Picture getPicture() {
        return picture;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public String toString() {
        // The nested picture and location print through their own toString methods.
        return "Datum{" +
                "name='" + name + '\'' +
                ", picture=" + picture +
                ", location=" + location +
                ", id='" + id + '\'' +
                '}';
    }
}

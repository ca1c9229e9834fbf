/*
 * Gson target for four strings under the JSON keys map_zg, map, route and search. Each getter
 * returns its field as parsed, which is null when the key is absent from the response.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Download {

    @SerializedName("map_zg")
    @Expose
    private String map_zg;
    @SerializedName("map")
    @Expose
    private String map;
    @SerializedName("route")
    @Expose
    private String route;
    @SerializedName("search")
    @Expose
    private String search;

    public String getMap() {
        return map;
    }

    public String getMap_zg() {
        return map_zg;
    }

    public String getSearch() {
        return search;
    }

    public String getRoute() {
        return route;
    }

}

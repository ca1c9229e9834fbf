/*
 * Gson target that wraps the JSON data array as a list of Datum. The field starts as null, so
 * getData returns null when the response has no data key.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FBSearchResult {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FBSearchResult{" +
                "data=" + data +
                '}';
    }
}

/*
 * Gson target for a picture object whose data key holds a nested Data, which carries the url.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Picture {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}

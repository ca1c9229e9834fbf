/*
 * Gson target that holds the single url string found under the JSON key url.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}

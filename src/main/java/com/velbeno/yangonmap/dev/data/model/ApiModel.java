/*
 * Gson maps a version response onto this class: the version string, and the download object parsed
 * into a nested Download.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiModel {

    @SerializedName("download")
    @Expose
    private Download download;
    @SerializedName("version")
    @Expose
    private String version;

    public String getVersion() {
        return version;
    }

    public Download getDownload() {
        return download;
    }
}

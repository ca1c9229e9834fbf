/*
 * Holds a map zoom level and tilt level as floats; both are 0 when the empty constructor is used.
 */
package com.velbeno.yangonmap.dev.data.model;

public class MapModel {

    public float zoomLvl = 0;
    public float tiltLvl = 0;

    public MapModel() {
    }

    public MapModel(float zoomLvl , float tiltLvl) {
        this.zoomLvl = zoomLvl;
        this.tiltLvl = tiltLvl;
    }

    @Override
    public String toString() {
        return "MapModel{" +
                "zoomLvl=" + zoomLvl +
                ", tiltLvl=" + tiltLvl +
                '}';
    }
}

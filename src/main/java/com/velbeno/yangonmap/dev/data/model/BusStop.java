/*
 * Holds a stop id with coordinates, plus a distance that callers set later with setDistance.
 * Ordering compares distance alone, so sorting a list of BusStop puts the nearest stop first.
 */
package com.velbeno.yangonmap.dev.data.model;

public class BusStop implements Comparable<BusStop>{

    public String bus_id;
    public double lat;
    public double lon;
    public float distance;

    public BusStop() {
    }

    public BusStop(String id, double lat, double lon) {
        this.bus_id = id;
        this.lat = lat;
        this.lon = lon;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getBus_id() {
        return bus_id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public String toString() {
        return "BusStop{" +
                "bus_id='" + bus_id + ":" +
                "distance=" + distance +
                '}';
    }

    @Override
    public int compareTo(BusStop o) {
        // Float.compare gives a total order, with NaN after every other value and -0.0f before
        // 0.0f. Two stops at the same distance compare as 0 even when their ids differ.
        return Float.compare(this.distance, o.distance);
    }
}

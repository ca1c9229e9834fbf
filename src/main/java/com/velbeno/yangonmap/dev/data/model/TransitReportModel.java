/*
 * Pairs a list of BusItem trip steps with a list of BusInfo vertices. Both lists are kept by
 * reference, and the getters return them as they are.
 */
package com.velbeno.yangonmap.dev.data.model;

import java.util.ArrayList;
import java.util.List;

public class TransitReportModel {

    List<BusItem> busItems = new ArrayList<>();
    List<BusInfo> vtx = new ArrayList<>();

    public TransitReportModel(List<BusItem> list , List<BusInfo> vertices) {
        this.busItems = list;
        this.vtx = vertices;
    }

    public List<BusItem> getBusItems() {
        return busItems;
    }

    public List<BusInfo> getVtx() {
        return vtx;
    }
}

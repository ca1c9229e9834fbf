/*
 * Collects one public-transit route option: the ordered bus ids, a LinkedHashMap of ServicesCS
 * that keeps insertion order, the from and to SearchResult ends, and the BusInfo vertices on the
 * way. The constructor copies busIds, the services and the vertices into this object's own
 * collections, but tmp holds the caller's busIds list itself.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.velbeno.yangonmap.database.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PublicTransitModel {

    public List<String> busIds = new ArrayList<>();

    public List<String> tmp = new ArrayList<>();

    public LinkedHashMap<String, ServicesCS> list = new LinkedHashMap<>();

    public SearchResult from;

    public SearchResult to;

    public List<BusInfo> vtx = new ArrayList<>();

    public PublicTransitModel() {
    }

    public PublicTransitModel(List<String> busIds, LinkedHashMap<String, ServicesCS> servicesCS, SearchResult from, SearchResult to, List<BusInfo> vertices) {
        this.busIds.addAll(busIds);
        this.from = from;
        this.list.putAll(servicesCS);
        this.to = to;
        this.tmp = busIds;
        this.vtx.addAll(vertices);
    }

    /**
     * Replaces only tmp, not busIds. Because equals and hashCode read tmp alone, this changes how
     * the model compares, while toString still prints the earlier busIds.
     */
    public void setBusIds(List<String> busIds) {
        this.tmp = busIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PublicTransitModel)) return false;

        PublicTransitModel that = (PublicTransitModel) o;

        // Two models are equal when their tmp lists hold the same ids in the same order, whatever
        // their services, ends or vertices. For example, two options whose tmp is [12, 34] are
        // equal, so a HashSet keeps only one of them.
        return tmp != null ? tmp.equals(that.tmp) : that.tmp == null;

    }

    @Override
    public int hashCode() {
        return tmp != null ? tmp.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PublicTransitModel{" +
                "busIds=" + busIds +
                ", list=" + list +
                ", to=" + to +
                ", from=" + from +
                ", vtx=" + vtx +
                '}';
    }
}

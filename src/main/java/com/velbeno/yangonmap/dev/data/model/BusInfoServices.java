/*
 * Bundles two lookup tables keyed by string: stops as BusInfo and services as ServicesCS. The
 * constructor copies the entries of the given maps into this object's own HashMaps, so later puts
 * or removes on the caller's maps do not show here, though the value objects stay shared.
 */
package com.velbeno.yangonmap.dev.data.model;

import java.util.HashMap;

public class BusInfoServices {

    public HashMap<String, BusInfo> busInfo = new HashMap<>();
    public HashMap<String, ServicesCS> servicesCS = new HashMap<>();

    public BusInfoServices(HashMap<String, BusInfo> busInfo , HashMap<String, ServicesCS> servicesCS) {
        this.busInfo.putAll(busInfo);
        this.servicesCS.putAll(servicesCS);
    }

    public HashMap<String, BusInfo> getBusInfo() {
        return busInfo;
    }



    public HashMap<String, ServicesCS> getServicesCS() {
        return servicesCS;
    }

    @Override
    public String toString() {
        // Only servicesCS is printed; busInfo is left out.
        return "BusInfoServices{" +
                "servicesCS=" + servicesCS +
                '}';
    }
}

/*
 * Represents one step of a trip as a tagged item. The Constants tag names the kind of step, and
 * each constructor fills only one payload, either a ServicesCS or a LocationWrapperModel, and
 * leaves the other null. Callers must check which payload is set before they use it.
 */
package com.velbeno.yangonmap.dev.data.model;

public class BusItem {

    public enum Constants {
        WALK , NOTHING , BUS;
    }

    private Constants constants;

    private ServicesCS service;

    private LocationWrapperModel locationWrapperModel;


    public BusItem(Constants constants , ServicesCS service) {
        this.constants = constants;
        this.service = service;
    }

    public BusItem(Constants constants , LocationWrapperModel lwm) {
        this.constants = constants;
        this.locationWrapperModel = lwm;
    }


    public LocationWrapperModel getLocationWrapperModel() {
        return locationWrapperModel;
    }

    public Constants getConstants() {
        return constants;
    }

    public ServicesCS getService() {
        return service;
    }


    @Override
    public String toString() {
        // Prints only the tag, e.g. BusItem{WALK}.
        return "BusItem{" +
                ""+ constants +
                '}';
    }
}

/*
 * Turns a transit result into an ordered list of walk and bus legs, then thins out repeated walks.
 * process builds the list from PublicTransitModel, starting with a walk at the origin and always
 * ending with a walk item. changeWalkUis drops any walk that directly follows another walk.
 * changeWalks applies the same filter and also collects vertexList entries by index. The remaining
 * two helpers format a distance and measure the distance from a Location to a coordinate.
 */
package com.velbeno.yangonmap.dev.presentation.base;

import android.location.Location;

import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.BusItem;
import com.velbeno.yangonmap.dev.data.model.LocationWrapperModel;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.data.model.TransitReportModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseUtils {
    /**
     * Each id in busIds is one leg, and "-1" marks a walk; any other id is looked up in ptm.list
     * to get a bus_id, which is looked up again for the bus data. If the first lookup misses,
     * reading bus_id throws NullPointerException, which is caught, so that leg is skipped.
     * Example: ["5", "-1", "7"] gives walk(origin), bus, walk, bus, walk(destination). Calls are
     * serialized on the BaseUtils class lock.
     */
    public static synchronized List<BusItem> process(PublicTransitModel ptm) {
        List<String> busIds = ptm.busIds;
        List<BusItem> busItems = new ArrayList<>();

        busItems.add(new BusItem(BusItem.Constants.WALK, new LocationWrapperModel(ptm.from.getLat(), ptm.from.getLon())));
        for (String id : busIds) {
            if (id.equalsIgnoreCase("-1")) {
                busItems.add(new BusItem(BusItem.Constants.WALK, new LocationWrapperModel()));
            } else {
                try {
                    String bus_id = ptm.list.get(id).bus_id;
                    busItems.add(new BusItem(BusItem.Constants.BUS, ptm.list.get(bus_id)));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }


        // The list always holds at least the origin walk here, so get(size - 1) is safe; the
        // destination is added only when the last item is not already a walk.
        if (!(busItems.get(busItems.size() - 1).getConstants() == BusItem.Constants.WALK)) {
            busItems.add(new BusItem(BusItem.Constants.WALK, new LocationWrapperModel(ptm.to.getLat(), ptm.to.getLon())));
        }

        return busItems;
    }

    /**
     * Keeps the first item, then keeps each later item unless both it and the item before it in
     * the input are walks. Because it compares against the input, a run of walks collapses to one:
     * [walk, walk, bus, walk, walk] becomes [walk, bus, walk]. An empty list gives an empty list.
     */
    public static List<BusItem> changeWalkUis(List<BusItem> list) {
        List<BusItem> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                newList.add(list.get(i));
            } else if (i == list.size() - 1) {
                if (!(list.get(i - 1).getConstants().equals(BusItem.Constants.WALK)) || !
                        (list.get(i).getConstants().equals(BusItem.Constants.WALK))) {

                    newList.add(list.get(i));

                }

            } else {
                if (!(list.get(i - 1).getConstants().equals(BusItem.Constants.WALK)) || !
                        (list.get(i).getConstants().equals(BusItem.Constants.WALK))) {

                    newList.add(list.get(i));

                }
            }
        }
        return newList;
    }

    /**
     * Values above 1000 are shown in kilometres with up to two decimals, otherwise in metres: 1500
     * gives "1.5 km", and exactly 1000 gives "1000 m".
     */
    public static String humanizeMeters(float distance) {
        if (distance > 1000) {
            distance = distance / 1000;
            return new DecimalFormat("##.##").format(distance) + " km";

        } else {
            return new DecimalFormat("##.##").format(distance) + " m";

        }
    }

    /**
     * The empty-provider Location only holds the target coordinate; distanceTo returns metres.
     */
    public static float getLocationBetween(Location l1, double lat, double lon) {
        Location l2 = new Location("");

        l2.setLatitude(lat);
        l2.setLongitude(lon);

        return l1.distanceTo(l2);
    }

    /**
     * vertexList is read at the positions of list for the first item and for each kept middle
     * item, so it must cover every index but the last. A kept last item adds no vertex.
     */
    public static TransitReportModel changeWalks(List<BusItem> list, List<BusInfo> vertexList) {
        List<BusItem> newList = new ArrayList<>();
        List<BusInfo> vertices = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                newList.add(list.get(i));
                vertices.add(vertexList.get(i));
            } else if (i == list.size() - 1) {
                if (!(list.get(i - 1).getConstants().equals(BusItem.Constants.WALK)) || !
                        (list.get(i).getConstants().equals(BusItem.Constants.WALK))) {

                    newList.add(list.get(i));

                }

            } else {
                if (!(list.get(i - 1).getConstants().equals(BusItem.Constants.WALK)) || !
                        (list.get(i).getConstants().equals(BusItem.Constants.WALK))) {

                    newList.add(list.get(i));
                    vertices.add(vertexList.get(i));

                }
            }
        }


        return new TransitReportModel(newList, vertices);
    }
}

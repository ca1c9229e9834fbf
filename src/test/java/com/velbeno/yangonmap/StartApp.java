package com.velbeno.yangonmap;

import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.layers.Layer;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the app from its launcher activity, with the map
 * service and the places search on this machine, and prints what the map screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        NavigationActivity activity = AppDriver.start();
        System.out.println("== map screen ==");
        System.out.print(AppDriver.screen(activity.getWindow().getDecorView()));
        System.out.println("map at " + AppDriver.map(activity).getMapPosition());
        for (Layer layer : AppDriver.map(activity).layers()) {
            System.out.println("  layer " + layer.getClass().getSimpleName());
        }
    }
}

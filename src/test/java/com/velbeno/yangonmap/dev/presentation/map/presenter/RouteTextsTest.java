/*
 * Checks the texts and icons the map screen gets for a route. A Proxy stands in for MapView and
 * records each call as its method name and first argument, and MapPresenter's walk observer is fed
 * WalkModels. DirectionMapper's turn signs are mapped to texts and drawables.
 */
package com.velbeno.yangonmap.dev.presentation.map.presenter;

import static org.junit.Assert.assertEquals;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.dev.data.model.WalkModel;
import com.velbeno.yangonmap.dev.presentation.map.view.MapView;
import com.velbeno.yangonmap.utils.DirectionMapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The texts and icons the map screen shows for a route and its turns. */
public class RouteTextsTest {

    /**
     * Shared by every presenter a test makes, so calls from both presenters pile up in order.
     */
    private final List<String> shown = new ArrayList<>();

    private MapPresenter presenter() {
        MapPresenter presenter = new MapPresenter(null);
        presenter.setBaseView((MapView) Proxy.newProxyInstance(MapView.class.getClassLoader(), new Class[]{MapView.class},
                (proxy, method, args) -> shown.add(method.getName() + " " + args[0])));
        return presenter;
    }

    @Test
    public void walkDistanceInKmOrMAndTimeInHoursAndMinutes() {
        // 5400000 ms is 90 minutes, shown as "1hr 30 min"; 4567.8 m becomes "4.57 km".
        presenter().walkObserver.onSuccess(new WalkModel(5400000, 4567.8, new ArrayList<>()));
        // 900000 ms is 15 minutes; under a kilometre, 850.254 m stays in metres, rounded to
        // "850.25 m".
        presenter().walkObserver.onSuccess(new WalkModel(900000, 850.254, new ArrayList<>()));
        assertEquals("[showWalkView 4.57 km, showTimeView 1hr 30 min, showWalkView 850.25 m, showTimeView 15 min]",
                shown.toString());
    }

    @Test
    public void turnSignsMapToTextsAndIcons() {
        assertEquals("Turn Left", DirectionMapper.getDirectionText(-3));
        assertEquals(R.drawable.ic_left, DirectionMapper.getImage(DirectionMapper.getDirections(-2)));
        assertEquals(R.drawable.ic_slight_right, DirectionMapper.getImage(DirectionMapper.getDirections(1)));
        assertEquals(R.drawable.ic_round, DirectionMapper.getImage(DirectionMapper.getDirections(-6)));
        assertEquals("Finish", DirectionMapper.getDirectionText(4));
        // the finish and unknown signs show the straight arrow
        assertEquals(R.drawable.ic_stright, DirectionMapper.getImage(DirectionMapper.getDirections(4)));
        // Sign 5 has no turn of its own, so it gets "Go Straight".
        assertEquals("Go Straight", DirectionMapper.getDirectionText(5));
    }
}

package org.oscim.layers;

import org.oscim.map.Map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map renderer's GroupLayer: layers added to the map as one.
 */
public class GroupLayer extends Layer {
    public final List<Layer> layers = new ArrayList<>();

    public GroupLayer(Map map) {
        super(map);
    }

    @Override
    public void onDetach() {
        for (Layer layer : layers) {
            layer.onDetach();
        }
    }
}

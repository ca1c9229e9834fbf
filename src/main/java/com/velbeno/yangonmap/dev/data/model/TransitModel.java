/*
 * Pairs the PathLayer overlays drawn for a transit route with its PublicTransitModel. The
 * constructor keeps both arguments by reference and replaces the default values.
 */
package com.velbeno.yangonmap.dev.data.model;

import java.util.ArrayList;
import java.util.List;

import org.oscim.layers.vector.PathLayer;

public class TransitModel {

    private List<PathLayer> layer = new ArrayList<>();

    private PublicTransitModel ptm = new PublicTransitModel();

    public TransitModel(List<PathLayer> layers, PublicTransitModel ptm) {
        this.layer = layers;
        this.ptm = ptm;
    }

    public PublicTransitModel getPtm() {
        return ptm;
    }


    public List<PathLayer> getLayer() {
        return layer;
    }
}

/*
 * Carries the result of a driving route: a time, a distance, the PathLayer overlays that draw it,
 * and the GraphHopper InstructionList of turn steps. The constructor keeps the given list by
 * reference and replaces the empty default list.
 */
package com.velbeno.yangonmap.dev.data.model;

import com.graphhopper.util.InstructionList;

import java.util.ArrayList;
import java.util.List;

import org.oscim.layers.vector.PathLayer;

public class DriveModel {

    public long time = 0L;
    public double distance = 0;
    public List<PathLayer> list = new ArrayList<>();
    public InstructionList instructions;

    public DriveModel(long time, double distance, List<PathLayer> list , InstructionList instructions) {
        this.time = time;
        this.distance = distance;
        this.list = list;
        this.instructions = instructions;
    }

    public InstructionList getInstructions() {
        return instructions;
    }

    public long getTime() {
        return time;
    }
}

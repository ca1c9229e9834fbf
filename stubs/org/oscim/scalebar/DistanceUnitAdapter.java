package org.oscim.scalebar;

/**
 * Stand-in for the map renderer's DistanceUnitAdapter: the unit a scale bar shows distances in.
 */
public interface DistanceUnitAdapter {
    /**
     * Metres in one of this unit's base length (a metre, a foot).
     */
    double getMeterRatio();
}

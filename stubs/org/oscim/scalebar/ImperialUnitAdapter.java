package org.oscim.scalebar;

/**
 * Stand-in for the map renderer's ImperialUnitAdapter: feet.
 */
public final class ImperialUnitAdapter implements DistanceUnitAdapter {
    public static final ImperialUnitAdapter INSTANCE = new ImperialUnitAdapter();

    private ImperialUnitAdapter() {
    }

    @Override
    public double getMeterRatio() {
        return 0.3048;
    }
}

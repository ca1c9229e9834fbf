package org.oscim.scalebar;

/**
 * Stand-in for the map renderer's MetricUnitAdapter: metres.
 */
public final class MetricUnitAdapter implements DistanceUnitAdapter {
    public static final MetricUnitAdapter INSTANCE = new MetricUnitAdapter();

    private MetricUnitAdapter() {
    }

    @Override
    public double getMeterRatio() {
        return 1;
    }
}

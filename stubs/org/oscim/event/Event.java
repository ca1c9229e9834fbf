package org.oscim.event;

/**
 * Stand-in for the map renderer's Event: the kind of change a map tells its update listeners of
 * (see Map.POSITION_EVENT and Map.UPDATE_EVENT).
 */
public class Event {
}

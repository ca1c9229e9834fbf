package org.oscim.theme;

/**
 * Stand-in for the map renderer's VtmThemes: the built-in render themes a map can be set to.
 */
public enum VtmThemes {
    DEFAULT
}

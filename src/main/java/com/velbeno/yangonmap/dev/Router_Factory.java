/*
 * Single-instance factory, but each get() builds a new Router, so Router objects are not shared.
 */
package com.velbeno.yangonmap.dev;

import dagger.internal.Factory;

public enum Router_Factory implements Factory<Router> {
    INSTANCE;

    @Override
    public Router get() {
        return new Router();
    }

    public static Factory<Router> create() {
        return INSTANCE;
    }
}

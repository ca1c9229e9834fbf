/*
 * Builds a new BusRoutesAdapter on every get() and runs the members injector given at construction
 * on it before returning it, so each caller gets its own instance.
 */
package com.velbeno.yangonmap.dev.presentation.map.direction.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BusRoutesAdapter_Factory implements Factory<BusRoutesAdapter> {
  private final MembersInjector<BusRoutesAdapter> busRoutesAdapterMembersInjector;

  public BusRoutesAdapter_Factory(
      MembersInjector<BusRoutesAdapter> busRoutesAdapterMembersInjector) {
    // Checked only when Java assertions are enabled.
    assert busRoutesAdapterMembersInjector != null;
    this.busRoutesAdapterMembersInjector = busRoutesAdapterMembersInjector;
  }

  @Override
  public BusRoutesAdapter get() {
    return MembersInjectors.injectMembers(
        busRoutesAdapterMembersInjector, new BusRoutesAdapter());
  }

  public static Factory<BusRoutesAdapter> create(
      MembersInjector<BusRoutesAdapter> busRoutesAdapterMembersInjector) {
    return new BusRoutesAdapter_Factory(busRoutesAdapterMembersInjector);
  }
}

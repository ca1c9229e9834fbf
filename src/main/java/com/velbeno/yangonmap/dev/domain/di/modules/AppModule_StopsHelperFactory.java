/*
 * Supplies BusStopsHelper by calling the module's stopsHelper() on each get(), which constructs a
 * new helper from the Application, and a null result throws NullPointerException.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import com.velbeno.yangonmap.database.BusStopsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_StopsHelperFactory implements Factory<BusStopsHelper> {
  private final AppModule module;

  public AppModule_StopsHelperFactory(AppModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BusStopsHelper get() {
    return Preconditions.checkNotNull(
        module.stopsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BusStopsHelper> create(AppModule module) {
    return new AppModule_StopsHelperFactory(module);
  }
}

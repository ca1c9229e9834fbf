/*
 * Dagger factory for SharedPreferences. Each get() delegates to AppModule.sharedPreferences() and
 * rejects a null result with a NullPointerException carrying the message below.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_SharedPreferencesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.sharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call wraps the module in a new factory, so this class caches nothing.
   */
  public static Factory<SharedPreferences> create(AppModule module) {
    return new AppModule_SharedPreferencesFactory(module);
  }
}

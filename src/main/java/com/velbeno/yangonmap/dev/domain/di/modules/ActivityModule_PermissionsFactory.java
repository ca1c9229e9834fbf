/*
 * Provides Permissions by calling the module's permissions() on every get(), so each call yields a
 * new instance, and a null result throws NullPointerException.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import com.velbeno.yangonmap.dev.domain.di.permission.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_PermissionsFactory<T> implements Factory<Permissions> {
  private final ActivityModule<T> module;

  public ActivityModule_PermissionsFactory(ActivityModule<T> module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Permissions get() {
    return Preconditions.checkNotNull(module.permissions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static <T> Factory<Permissions> create(ActivityModule<T> module) {
    return new ActivityModule_PermissionsFactory<T>(module);
  }
}

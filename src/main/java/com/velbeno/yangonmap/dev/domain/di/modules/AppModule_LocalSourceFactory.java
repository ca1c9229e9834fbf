/*
 * Supplies LocalBaseSource by fetching a LocalSource from its provider on each get() and passing
 * it through the module's localSource, which returns it as the base type.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import com.velbeno.yangonmap.dev.data.source.local.LocalBaseSource;
import com.velbeno.yangonmap.dev.data.source.local.LocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LocalSourceFactory implements Factory<LocalBaseSource> {
  private final AppModule module;

  private final Provider<LocalSource> dataSourceProvider;

  public AppModule_LocalSourceFactory(AppModule module, Provider<LocalSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    // These null checks hold only with assertions enabled.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LocalBaseSource get() {
    // A null from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.localSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<LocalBaseSource> create(AppModule module, Provider<LocalSource> dataSourceProvider) {
    return new AppModule_LocalSourceFactory(module, dataSourceProvider);
  }
}

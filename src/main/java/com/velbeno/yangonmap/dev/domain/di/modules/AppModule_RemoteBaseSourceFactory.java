/*
 * Supplies RemoteBaseSource by taking a RemoteSource from its provider on every get() and passing
 * it through the module's remoteBaseSource, which returns the same object typed as the base
 * interface.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import com.velbeno.yangonmap.dev.data.source.remote.RemoteBaseSource;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_RemoteBaseSourceFactory implements Factory<RemoteBaseSource> {
  private final AppModule module;

  private final Provider<RemoteSource> dataSourceProvider;

  public AppModule_RemoteBaseSourceFactory(
      AppModule module, Provider<RemoteSource> dataSourceProvider) {
    // These null checks hold only with assertions enabled.
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RemoteBaseSource get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.remoteBaseSource(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<RemoteBaseSource> create(
      AppModule module, Provider<RemoteSource> dataSourceProvider) {
    return new AppModule_RemoteBaseSourceFactory(module, dataSourceProvider);
  }
}

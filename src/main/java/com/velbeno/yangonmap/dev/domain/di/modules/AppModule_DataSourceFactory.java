/*
 * Builds the Observable<DataSource> by wrapping the provider in a caching Lazy and handing it to
 * the module, so nothing is requested from the provider until something subscribes.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import com.velbeno.yangonmap.dev.data.source.DataSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class AppModule_DataSourceFactory implements Factory<Observable<DataSource>> {
  private final AppModule module;

  private final Provider<DataSource> dataSourceProvider;

  public AppModule_DataSourceFactory(AppModule module, Provider<DataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public Observable<DataSource> get() {
    // Each get() creates a new Lazy and Observable, so separate Observables from this factory can
    // resolve separate DataSource instances unless the provider itself caches.
    return Preconditions.checkNotNull(
        module.dataSource(DoubleCheck.lazy(dataSourceProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<DataSource>> create(AppModule module, Provider<DataSource> dataSourceProvider) {
    return new AppModule_DataSourceFactory(module, dataSourceProvider);
  }
}

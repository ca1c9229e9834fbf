/*
 * Injects the Observable of data sources into a MapUseCase's source field, taking a new value from
 * the provider on each call; it does not touch mapSource, which stays null until that stream
 * emits.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.map;

import com.velbeno.yangonmap.dev.data.source.DataSource;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MapUseCase_MembersInjector implements MembersInjector<MapUseCase> {
  private final Provider<Observable<DataSource>> sourceProvider;

  public MapUseCase_MembersInjector(Provider<Observable<DataSource>> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static MembersInjector<MapUseCase> create(
      Provider<Observable<DataSource>> sourceProvider) {
    return new MapUseCase_MembersInjector(sourceProvider);
  }

  @Override
  public void injectMembers(MapUseCase instance) {
    // A null instance fails with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.source = sourceProvider.get();
  }
}

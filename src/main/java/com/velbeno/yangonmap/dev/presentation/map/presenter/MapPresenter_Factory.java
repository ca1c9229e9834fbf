/*
 * Builds MapPresenter instances for Dagger. get() pulls a MapUseCase from the provider and passes
 * it to the constructor, then runs the members injector on the new object, so every call returns a
 * fresh, fully injected presenter. create() is the static way to build the factory.
 */
package com.velbeno.yangonmap.dev.presentation.map.presenter;

import com.velbeno.yangonmap.dev.data.source.usecase.map.MapUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final MembersInjector<MapPresenter> mapPresenterMembersInjector;

  private final Provider<MapUseCase> mapSourceProvider;

  public MapPresenter_Factory(
      MembersInjector<MapPresenter> mapPresenterMembersInjector,
      Provider<MapUseCase> mapSourceProvider) {
    assert mapPresenterMembersInjector != null;
    this.mapPresenterMembersInjector = mapPresenterMembersInjector;
    assert mapSourceProvider != null;
    this.mapSourceProvider = mapSourceProvider;
  }

  @Override
  public MapPresenter get() {
    // Construction comes first and member injection second, so injected fields are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        mapPresenterMembersInjector, new MapPresenter(mapSourceProvider.get()));
  }

  public static Factory<MapPresenter> create(
      MembersInjector<MapPresenter> mapPresenterMembersInjector,
      Provider<MapUseCase> mapSourceProvider) {
    return new MapPresenter_Factory(mapPresenterMembersInjector, mapSourceProvider);
  }
}

/*
 * Fills a MapFragment's mapPresenter and router fields from the two providers held since
 * construction. injectMembers rejects a null fragment, then sets the presenter before the router;
 * the static inject methods set one field each so an injector for a MapFragment subclass can reuse
 * them.
 */
package com.velbeno.yangonmap.dev.presentation.map;

import com.velbeno.yangonmap.dev.Router;
import com.velbeno.yangonmap.dev.presentation.map.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapPresenter> mapPresenterProvider;

  private final Provider<Router> routerProvider;

  public MapFragment_MembersInjector(
      Provider<MapPresenter> mapPresenterProvider, Provider<Router> routerProvider) {
    // Java asserts only run when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert mapPresenterProvider != null;
    this.mapPresenterProvider = mapPresenterProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<MapPresenter> mapPresenterProvider, Provider<Router> routerProvider) {
    return new MapFragment_MembersInjector(mapPresenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() decides whether the fragment receives a new or a shared instance, depending on
    // how the provider is scoped.
    instance.mapPresenter = mapPresenterProvider.get();
    instance.router = routerProvider.get();
  }

  public static void injectMapPresenter(
      MapFragment instance, Provider<MapPresenter> mapPresenterProvider) {
    instance.mapPresenter = mapPresenterProvider.get();
  }

  public static void injectRouter(MapFragment instance, Provider<Router> routerProvider) {
    instance.router = routerProvider.get();
  }
}

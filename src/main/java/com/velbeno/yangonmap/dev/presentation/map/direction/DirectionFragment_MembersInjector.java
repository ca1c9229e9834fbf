/*
 * Injects a DirectionFragment: it rejects null, reuses MapFragment_MembersInjector's static
 * methods for the presenter and router fields inherited from MapFragment, then sets its own
 * bus_route_adapter. The three providers are held from construction, and create is a static
 * shortcut for the constructor.
 */
package com.velbeno.yangonmap.dev.presentation.map.direction;

import com.velbeno.yangonmap.dev.Router;
import com.velbeno.yangonmap.dev.presentation.map.MapFragment_MembersInjector;
import com.velbeno.yangonmap.dev.presentation.map.direction.adapter.BusRoutesAdapter;
import com.velbeno.yangonmap.dev.presentation.map.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectionFragment_MembersInjector implements MembersInjector<DirectionFragment> {
  private final Provider<MapPresenter> mapPresenterProvider;

  private final Provider<Router> routerProvider;

  private final Provider<BusRoutesAdapter> bus_route_adapterProvider;

  public DirectionFragment_MembersInjector(
      Provider<MapPresenter> mapPresenterProvider,
      Provider<Router> routerProvider,
      Provider<BusRoutesAdapter> bus_route_adapterProvider) {
    // These asserts only run when assertions are enabled at runtime.
    assert mapPresenterProvider != null;
    this.mapPresenterProvider = mapPresenterProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert bus_route_adapterProvider != null;
    this.bus_route_adapterProvider = bus_route_adapterProvider;
  }

  public static MembersInjector<DirectionFragment> create(
      Provider<MapPresenter> mapPresenterProvider,
      Provider<Router> routerProvider,
      Provider<BusRoutesAdapter> bus_route_adapterProvider) {
    return new DirectionFragment_MembersInjector(
        mapPresenterProvider, routerProvider, bus_route_adapterProvider);
  }

  @Override
  public void injectMembers(DirectionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order is presenter, router, then adapter; each get() runs when its field is set, so a
    // provider that throws leaves the later fields unset.
    MapFragment_MembersInjector.injectMapPresenter(instance, mapPresenterProvider);
    MapFragment_MembersInjector.injectRouter(instance, routerProvider);
    instance.bus_route_adapter = bus_route_adapterProvider.get();
  }
}

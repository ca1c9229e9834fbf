/*
 * Dagger members injector that sets the router field of a DirectionActivity, fetching a fresh
 * value from the provider on each injectMembers call.
 */
package com.velbeno.yangonmap.dev.presentation.choose_direction;

import com.velbeno.yangonmap.dev.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectionActivity_MembersInjector implements MembersInjector<DirectionActivity> {
  private final Provider<Router> routerProvider;

  public DirectionActivity_MembersInjector(Provider<Router> routerProvider) {  
    // The assert fires only when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<DirectionActivity> create(Provider<Router> routerProvider) {  
      return new DirectionActivity_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(DirectionActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = routerProvider.get();
  }
}

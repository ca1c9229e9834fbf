/*
 * Dagger MembersInjector that fills the three injected fields of a SplashScreen from providers
 * given at construction. Each injectMembers call asks every provider for a value, so whether
 * instances are shared depends on how those providers are scoped. The fields are assigned
 * directly, which requires them not to be private. A null target throws NullPointerException
 * before any field is set.
 */
package com.velbeno.yangonmap.dev.presentation.splashScreen;

import com.velbeno.yangonmap.dev.Router;
import com.velbeno.yangonmap.dev.domain.di.permission.Permissions;
import com.velbeno.yangonmap.dev.presentation.splashScreen.presenter.SplashScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final Provider<Permissions> permissionsModuleProvider;

  private final Provider<Router> routerProvider;

  private final Provider<SplashScreenPresenter> presenterProvider;

  public SplashScreen_MembersInjector(
      Provider<Permissions> permissionsModuleProvider,
      Provider<Router> routerProvider,
      Provider<SplashScreenPresenter> presenterProvider) {
    assert permissionsModuleProvider != null;
    this.permissionsModuleProvider = permissionsModuleProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory the component uses to build this injector; it only calls the constructor.
   */
  public static MembersInjector<SplashScreen> create(
      Provider<Permissions> permissionsModuleProvider,
      Provider<Router> routerProvider,
      Provider<SplashScreenPresenter> presenterProvider) {
    return new SplashScreen_MembersInjector(
        permissionsModuleProvider, routerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissionsModule = permissionsModuleProvider.get();
    instance.router = routerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Dagger Factory that makes a new SplashScreenPresenter on every get call. It passes a
 * BaseSplashScreenUseCase from its provider to the package-private injected constructor and then
 * applies the members injector to the result. Sitting in the presenter's package is what lets it
 * reach that constructor. The null checks are assertions, so they only apply when assertions are
 * enabled.
 */
package com.velbeno.yangonmap.dev.presentation.splashScreen.presenter;

import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseSplashScreenUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashScreenPresenter_Factory implements Factory<SplashScreenPresenter> {
  private final MembersInjector<SplashScreenPresenter> splashScreenPresenterMembersInjector;

  private final Provider<BaseSplashScreenUseCase> useCaseProvider;

  public SplashScreenPresenter_Factory(
      MembersInjector<SplashScreenPresenter> splashScreenPresenterMembersInjector,
      Provider<BaseSplashScreenUseCase> useCaseProvider) {
    assert splashScreenPresenterMembersInjector != null;
    this.splashScreenPresenterMembersInjector = splashScreenPresenterMembersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SplashScreenPresenter get() {
    return MembersInjectors.injectMembers(
        splashScreenPresenterMembersInjector, new SplashScreenPresenter(useCaseProvider.get()));
  }

  /**
   * Static creator the component calls; it does no work beyond the constructor.
   */
  public static Factory<SplashScreenPresenter> create(
      MembersInjector<SplashScreenPresenter> splashScreenPresenterMembersInjector,
      Provider<BaseSplashScreenUseCase> useCaseProvider) {
    return new SplashScreenPresenter_Factory(splashScreenPresenterMembersInjector, useCaseProvider);
  }
}

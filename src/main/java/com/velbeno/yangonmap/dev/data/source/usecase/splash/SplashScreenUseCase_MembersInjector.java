/*
 * Completes a SplashScreenUseCase by writing a DataSource taken from the provider into its source
 * field, which works because source is package-visible and both classes share the package.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.splash;

import com.velbeno.yangonmap.dev.data.source.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenUseCase_MembersInjector implements MembersInjector<SplashScreenUseCase> {
  private final Provider<DataSource> sourceProvider;

  public SplashScreenUseCase_MembersInjector(Provider<DataSource> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static MembersInjector<SplashScreenUseCase> create(Provider<DataSource> sourceProvider) {
    return new SplashScreenUseCase_MembersInjector(sourceProvider);
  }

  @Override
  public void injectMembers(SplashScreenUseCase instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls provider.get anew on each injection, so whether instances are shared depends on the
    // provider.
    instance.source = sourceProvider.get();
  }
}

/*
 * Hands out SplashScreenUseCase objects: every get constructs one with the package-private no-arg
 * constructor and runs the stored members injector over it, so the returned object already has its
 * source; static create is another way to build the factory.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashScreenUseCase_Factory implements Factory<SplashScreenUseCase> {
  private final MembersInjector<SplashScreenUseCase> splashScreenUseCaseMembersInjector;

  public SplashScreenUseCase_Factory(
      MembersInjector<SplashScreenUseCase> splashScreenUseCaseMembersInjector) {
    // Enforced only when assertions are enabled.
    assert splashScreenUseCaseMembersInjector != null;
    this.splashScreenUseCaseMembersInjector = splashScreenUseCaseMembersInjector;
  }

  @Override
  public SplashScreenUseCase get() {
    return MembersInjectors.injectMembers(
        splashScreenUseCaseMembersInjector, new SplashScreenUseCase());
  }

  public static Factory<SplashScreenUseCase> create(
      MembersInjector<SplashScreenUseCase> splashScreenUseCaseMembersInjector) {
    return new SplashScreenUseCase_Factory(splashScreenUseCaseMembersInjector);
  }
}

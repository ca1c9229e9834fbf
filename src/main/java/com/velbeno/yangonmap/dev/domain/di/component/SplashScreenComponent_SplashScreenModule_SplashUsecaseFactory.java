/*
 * Supplies BaseSplashScreenUseCase on demand: each get() asks the provider for a
 * SplashScreenUseCase, passes it through the module's splashUsecase, and rejects a null result.
 * create is a static shorthand for the constructor.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseSplashScreenUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.splash.SplashScreenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashScreenComponent_SplashScreenModule_SplashUsecaseFactory implements Factory<BaseSplashScreenUseCase> {
  private final SplashScreenComponent.SplashScreenModule module;

  private final Provider<SplashScreenUseCase> useCaseProvider;

  public SplashScreenComponent_SplashScreenModule_SplashUsecaseFactory(
      SplashScreenComponent.SplashScreenModule module, Provider<SplashScreenUseCase> useCaseProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument surfaces
    // later, at get().
    assert module != null;
    this.module = module;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BaseSplashScreenUseCase get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.splashUsecase(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseSplashScreenUseCase> create(
      SplashScreenComponent.SplashScreenModule module, Provider<SplashScreenUseCase> useCaseProvider) {
    return new SplashScreenComponent_SplashScreenModule_SplashUsecaseFactory(module, useCaseProvider);
  }
}

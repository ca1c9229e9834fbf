/*
 * Supplies BaseEventDialogUseCase: each get() pulls an EventUseCase from the provider and passes
 * it through the module's useCase, so the base type resolves to that instance.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseEventDialogUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.event.EventUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemModule_UseCaseFactory implements Factory<BaseEventDialogUseCase> {
  private final ItemModule module;

  private final Provider<EventUseCase> mapUseCaseProvider;

  public ItemModule_UseCaseFactory(
      ItemModule module, Provider<EventUseCase> mapUseCaseProvider) {
    // These asserts run only when assertions are enabled; otherwise a null module fails later, at
    // get().
    assert module != null;
    this.module = module;
    assert mapUseCaseProvider != null;
    this.mapUseCaseProvider = mapUseCaseProvider;
  }

  @Override
  public BaseEventDialogUseCase get() {
    // Throws NullPointerException with this message if useCase returns null.
    return Preconditions.checkNotNull(
        module.useCase(mapUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseEventDialogUseCase> create(
      ItemModule module, Provider<EventUseCase> mapUseCaseProvider) {
    return new ItemModule_UseCaseFactory(module, mapUseCaseProvider);
  }
}

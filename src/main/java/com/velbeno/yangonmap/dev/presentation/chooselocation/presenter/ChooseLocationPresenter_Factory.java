/*
 * Builds ChooseLocationPresenter for Dagger. Each get() call makes a new presenter from a use case
 * taken from the provider, then runs the members injector on it before returning it. create is the
 * static entry point that wires in both dependencies.
 */
package com.velbeno.yangonmap.dev.presentation.chooselocation.presenter;

import com.velbeno.yangonmap.dev.data.source.usecase.chooselocation.ChooseLocationUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChooseLocationPresenter_Factory implements Factory<ChooseLocationPresenter> {
  private final MembersInjector<ChooseLocationPresenter> chooseLocationPresenterMembersInjector;

  private final Provider<ChooseLocationUseCase> chooseLocationUseCaseProvider;

  public ChooseLocationPresenter_Factory(
      MembersInjector<ChooseLocationPresenter> chooseLocationPresenterMembersInjector,
      Provider<ChooseLocationUseCase> chooseLocationUseCaseProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null dependency is
    // stored and fails later, inside get().
    assert chooseLocationPresenterMembersInjector != null;
    this.chooseLocationPresenterMembersInjector = chooseLocationPresenterMembersInjector;
    assert chooseLocationUseCaseProvider != null;
    this.chooseLocationUseCaseProvider = chooseLocationUseCaseProvider;
  }

  @Override
  public ChooseLocationPresenter get() {
    // Each call builds a new presenter, so two get() calls give two presenters with separate
    // observers and disposables.
    return MembersInjectors.injectMembers(
        chooseLocationPresenterMembersInjector,
        new ChooseLocationPresenter(chooseLocationUseCaseProvider.get()));
  }

  public static Factory<ChooseLocationPresenter> create(
      MembersInjector<ChooseLocationPresenter> chooseLocationPresenterMembersInjector,
      Provider<ChooseLocationUseCase> chooseLocationUseCaseProvider) {
    return new ChooseLocationPresenter_Factory(
        chooseLocationPresenterMembersInjector, chooseLocationUseCaseProvider);
  }
}

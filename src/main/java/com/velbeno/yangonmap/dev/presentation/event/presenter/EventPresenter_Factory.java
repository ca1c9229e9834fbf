/*
 * Builds EventPresenter instances. Each get takes a use case from its provider, passes it to the
 * constructor, then runs the members injector on the new object and returns that same object.
 * create is a static shorthand for the constructor. Both arguments are checked for null only by
 * assert, which runs only when assertions are enabled.
 */
package com.velbeno.yangonmap.dev.presentation.event.presenter;

import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseEventDialogUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventPresenter_Factory implements Factory<EventPresenter> {
  private final MembersInjector<EventPresenter> eventPresenterMembersInjector;

  private final Provider<BaseEventDialogUseCase> useCaseProvider;

  public EventPresenter_Factory(
      MembersInjector<EventPresenter> eventPresenterMembersInjector,
      Provider<BaseEventDialogUseCase> useCaseProvider) {
    assert eventPresenterMembersInjector != null;
    this.eventPresenterMembersInjector = eventPresenterMembersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public EventPresenter get() {
    // Constructor injection happens first and field injection second, so any injected fields are
    // set only after the constructor has finished.
    return MembersInjectors.injectMembers(
        eventPresenterMembersInjector, new EventPresenter(useCaseProvider.get()));
  }

  public static Factory<EventPresenter> create(
      MembersInjector<EventPresenter> eventPresenterMembersInjector,
      Provider<BaseEventDialogUseCase> useCaseProvider) {
    return new EventPresenter_Factory(eventPresenterMembersInjector, useCaseProvider);
  }
}

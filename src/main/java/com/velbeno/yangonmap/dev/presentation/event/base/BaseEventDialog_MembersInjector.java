/*
 * Fills the public presenter field of BaseEventDialog. Each injectMembers call asks the provider
 * for a presenter and assigns it, and create is a static shorthand for the constructor.
 */
package com.velbeno.yangonmap.dev.presentation.event.base;

import com.velbeno.yangonmap.dev.presentation.event.presenter.EventPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEventDialog_MembersInjector implements MembersInjector<BaseEventDialog> {
  private final Provider<EventPresenter> eventPresenterProvider;

  public BaseEventDialog_MembersInjector(Provider<EventPresenter> eventPresenterProvider) {
    // This check runs only with assertions enabled, so otherwise a null provider is stored and
    // fails later at get.
    assert eventPresenterProvider != null;
    this.eventPresenterProvider = eventPresenterProvider;
  }

  public static MembersInjector<BaseEventDialog> create(Provider<EventPresenter> eventPresenterProvider) {
    return new BaseEventDialog_MembersInjector(eventPresenterProvider);
  }

  @Override
  public void injectMembers(BaseEventDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether dialogs share a presenter depends on the
    // provider.
    instance.eventPresenter = eventPresenterProvider.get();
  }
}

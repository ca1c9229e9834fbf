/*
 * Fills the source field of an existing EventUseCase from a provider; the factory calls it right
 * after construction, and the provider is asked again on every injection.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.event;

import com.velbeno.yangonmap.dev.data.source.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventUseCase_MembersInjector implements MembersInjector<EventUseCase> {
  private final Provider<DataSource> sourceProvider;

  public EventUseCase_MembersInjector(Provider<DataSource> sourceProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static MembersInjector<EventUseCase> create(Provider<DataSource> sourceProvider) {
    return new EventUseCase_MembersInjector(sourceProvider);
  }

  @Override
  public void injectMembers(EventUseCase instance) {
    // Fails fast on a null target instead of failing on the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.source = sourceProvider.get();
  }
}

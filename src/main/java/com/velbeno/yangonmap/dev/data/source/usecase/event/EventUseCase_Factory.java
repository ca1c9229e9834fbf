/*
 * Builds EventUseCase instances on demand: each get call constructs a fresh object with the no-arg
 * constructor and hands it to the stored members injector, so its source field is filled before it
 * is returned.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.event;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EventUseCase_Factory implements Factory<EventUseCase> {
  private final MembersInjector<EventUseCase> eventUseCaseMembersInjector;

  public EventUseCase_Factory(MembersInjector<EventUseCase> eventUseCaseMembersInjector) {
    assert eventUseCaseMembersInjector != null;
    this.eventUseCaseMembersInjector = eventUseCaseMembersInjector;
  }

  @Override
  public EventUseCase get() {
    // A new instance on every call; nothing is cached here.
    return MembersInjectors.injectMembers(
        eventUseCaseMembersInjector, new EventUseCase());
  }

  public static Factory<EventUseCase> create(
      MembersInjector<EventUseCase> eventUseCaseMembersInjector) {
    return new EventUseCase_Factory(eventUseCaseMembersInjector);
  }
}

/*
 * Creates a MapUseCase on each get call by running the public constructor and then the stored
 * members injector, which sets the source stream field; mapSource is left for loadDatasources to
 * set.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MapUseCase_Factory implements Factory<MapUseCase> {
  private final MembersInjector<MapUseCase> mapUseCaseMembersInjector;

  public MapUseCase_Factory(MembersInjector<MapUseCase> mapUseCaseMembersInjector) {
    // Skipped unless assertions are enabled.
    assert mapUseCaseMembersInjector != null;
    this.mapUseCaseMembersInjector = mapUseCaseMembersInjector;
  }

  @Override
  public MapUseCase get() {
    return MembersInjectors.injectMembers(mapUseCaseMembersInjector, new MapUseCase());
  }

  public static Factory<MapUseCase> create(MembersInjector<MapUseCase> mapUseCaseMembersInjector) {
    return new MapUseCase_Factory(mapUseCaseMembersInjector);
  }
}

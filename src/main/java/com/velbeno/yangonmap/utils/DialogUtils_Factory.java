/*
 * Dagger factory that creates a new DialogUtils on every get call, asking its provider for the map
 * use case each time.
 */
package com.velbeno.yangonmap.utils;

import com.velbeno.yangonmap.dev.data.source.usecase.map.MapUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogUtils_Factory implements Factory<DialogUtils> {
  private final Provider<MapUseCase> mapSourceProvider;

  public DialogUtils_Factory(Provider<MapUseCase> mapSourceProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider goes unnoticed
    // until get is called.
    assert mapSourceProvider != null;
    this.mapSourceProvider = mapSourceProvider;
  }

  @Override
  public DialogUtils get() {
    return new DialogUtils(mapSourceProvider.get());
  }

  public static Factory<DialogUtils> create(Provider<MapUseCase> mapSourceProvider) {
    return new DialogUtils_Factory(mapSourceProvider);
  }
}

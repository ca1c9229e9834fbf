/*
 * Fills the dialogUtils field of a MapPresenter that already exists, taking the value from the
 * provider given at creation. It never constructs the presenter itself.
 */
package com.velbeno.yangonmap.dev.presentation.map.presenter;

import com.velbeno.yangonmap.utils.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  private final Provider<DialogUtils> dialogUtilsProvider;

  public MapPresenter_MembersInjector(Provider<DialogUtils> dialogUtilsProvider) {
    assert dialogUtilsProvider != null;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<MapPresenter> create(Provider<DialogUtils> dialogUtilsProvider) {
    return new MapPresenter_MembersInjector(dialogUtilsProvider);
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // A null instance is rejected here, before the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether the presenters share one DialogUtils depends on the
    // provider.
    instance.dialogUtils = dialogUtilsProvider.get();
  }
}

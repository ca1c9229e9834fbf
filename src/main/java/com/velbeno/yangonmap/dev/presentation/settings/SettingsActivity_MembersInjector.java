/*
 * Sets the presenter field of a SettingsActivity that already exists, taking the value from the
 * SettingPresenter provider given at creation.
 */
package com.velbeno.yangonmap.dev.presentation.settings;

import com.velbeno.yangonmap.dev.presentation.settings.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so the activity's presenter stays null until injectMembers
    // has run.
    instance.presenter = presenterProvider.get();
  }
}

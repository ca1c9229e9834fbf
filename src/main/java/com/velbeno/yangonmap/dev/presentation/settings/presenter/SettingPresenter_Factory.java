/*
 * Dagger Factory that builds a new SettingPresenter on each get call. It takes a SettingsUseCase
 * from its provider, passes it to the constructor, and then runs the members injector over the new
 * object before returning it. Both collaborators are fixed at construction, and the null checks on
 * them are assertions, so they only run when the JVM has assertions enabled.
 */
package com.velbeno.yangonmap.dev.presentation.settings.presenter;

import com.velbeno.yangonmap.dev.data.source.usecase.settings.SettingsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> settingPresenterMembersInjector;

  private final Provider<SettingsUseCase> useCaseProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> settingPresenterMembersInjector,
      Provider<SettingsUseCase> useCaseProvider) {
    assert settingPresenterMembersInjector != null;
    this.settingPresenterMembersInjector = settingPresenterMembersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SettingPresenter get() {
    return MembersInjectors.injectMembers(
        settingPresenterMembersInjector, new SettingPresenter(useCaseProvider.get()));
  }

  /**
   * Static entry point used by the component; it does nothing beyond calling the constructor.
   */
  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> settingPresenterMembersInjector,
      Provider<SettingsUseCase> useCaseProvider) {
    return new SettingPresenter_Factory(settingPresenterMembersInjector, useCaseProvider);
  }
}

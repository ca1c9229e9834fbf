/*
 * Produces a SettingsUseCase on each get call; the package-private constructor is reachable
 * because this class shares the package, and the new object goes through the members injector so
 * source is set before it is returned.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettingsUseCase_Factory implements Factory<SettingsUseCase> {
  private final MembersInjector<SettingsUseCase> settingsUseCaseMembersInjector;

  public SettingsUseCase_Factory(MembersInjector<SettingsUseCase> settingsUseCaseMembersInjector) {
    // Only enforced with assertions on.
    assert settingsUseCaseMembersInjector != null;
    this.settingsUseCaseMembersInjector = settingsUseCaseMembersInjector;
  }

  @Override
  public SettingsUseCase get() {
    return MembersInjectors.injectMembers(
        settingsUseCaseMembersInjector, new SettingsUseCase());
  }

  public static Factory<SettingsUseCase> create(
      MembersInjector<SettingsUseCase> settingsUseCaseMembersInjector) {
    return new SettingsUseCase_Factory(settingsUseCaseMembersInjector);
  }
}

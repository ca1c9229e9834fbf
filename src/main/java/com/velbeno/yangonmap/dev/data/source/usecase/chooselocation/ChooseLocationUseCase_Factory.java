/*
 * Dagger factory for ChooseLocationUseCase: every get returns a new instance whose DataSource
 * field has been filled by the stored members injector, so this factory never reuses an instance.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.chooselocation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChooseLocationUseCase_Factory implements Factory<ChooseLocationUseCase> {
  private final MembersInjector<ChooseLocationUseCase> chooseLocationUseCaseMembersInjector;

  public ChooseLocationUseCase_Factory(
      MembersInjector<ChooseLocationUseCase> chooseLocationUseCaseMembersInjector) {
    // Checked only when Java assertions are enabled.
    assert chooseLocationUseCaseMembersInjector != null;
    this.chooseLocationUseCaseMembersInjector = chooseLocationUseCaseMembersInjector;
  }

  @Override
  public ChooseLocationUseCase get() {
    return MembersInjectors.injectMembers(
        chooseLocationUseCaseMembersInjector, new ChooseLocationUseCase());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<ChooseLocationUseCase> create(
      MembersInjector<ChooseLocationUseCase> chooseLocationUseCaseMembersInjector) {
    return new ChooseLocationUseCase_Factory(chooseLocationUseCaseMembersInjector);
  }
}

/*
 * Sets SettingsUseCase.source from a DataSource provider and asks the provider again on each
 * injection; the static create method and the constructor build the same thing.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.settings;

import com.velbeno.yangonmap.dev.data.source.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsUseCase_MembersInjector implements MembersInjector<SettingsUseCase> {
  private final Provider<DataSource> sourceProvider;

  public SettingsUseCase_MembersInjector(Provider<DataSource> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static MembersInjector<SettingsUseCase> create(Provider<DataSource> sourceProvider) {
    return new SettingsUseCase_MembersInjector(sourceProvider);
  }

  @Override
  public void injectMembers(SettingsUseCase instance) {
    // Null targets are rejected with a NullPointerException and a message instead of failing on
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.source = sourceProvider.get();
  }
}

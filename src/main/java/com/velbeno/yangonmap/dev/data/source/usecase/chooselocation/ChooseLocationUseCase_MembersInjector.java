/*
 * Fills the DataSource field of ChooseLocationUseCase from a provider, calling provider.get once
 * per injection so the provider's scoping decides whether instances share a source.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.chooselocation;

import com.velbeno.yangonmap.dev.data.source.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseLocationUseCase_MembersInjector implements MembersInjector<ChooseLocationUseCase> {
  private final Provider<DataSource> sourceProvider;

  public ChooseLocationUseCase_MembersInjector(Provider<DataSource> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static MembersInjector<ChooseLocationUseCase> create(Provider<DataSource> sourceProvider) {
    return new ChooseLocationUseCase_MembersInjector(sourceProvider);
  }

  @Override
  public void injectMembers(ChooseLocationUseCase instance) {
    // A null target throws NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment works because the field is package-private in the same package.
    instance.source = sourceProvider.get();
  }
}

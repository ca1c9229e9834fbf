/*
 * Supplies RemoteSource with its Context by asking the provider on every injection, so each
 * instance gets whatever the provider returns at that moment.
 */
package com.velbeno.yangonmap.dev.data.source.remote;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteSource_MembersInjector implements MembersInjector<RemoteSource> {
  private final Provider<Context> contextProvider;

  public RemoteSource_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RemoteSource> create(Provider<Context> contextProvider) {
    return new RemoteSource_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RemoteSource instance) {
    // A null target fails fast with a clear message instead of a bare dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}

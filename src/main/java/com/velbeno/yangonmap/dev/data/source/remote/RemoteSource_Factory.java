/*
 * Dagger factory that hands out RemoteSource objects: each get builds a new instance with the
 * empty constructor, then runs the members injector so its Context field is set before return.
 */
package com.velbeno.yangonmap.dev.data.source.remote;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RemoteSource_Factory implements Factory<RemoteSource> {
  private final MembersInjector<RemoteSource> remoteSourceMembersInjector;

  public RemoteSource_Factory(MembersInjector<RemoteSource> remoteSourceMembersInjector) {
    // The assert only runs with assertions enabled; otherwise a null injector fails later inside
    // get.
    assert remoteSourceMembersInjector != null;
    this.remoteSourceMembersInjector = remoteSourceMembersInjector;
  }

  @Override
  public RemoteSource get() {
    return MembersInjectors.injectMembers(
        remoteSourceMembersInjector, new RemoteSource());
  }

  public static Factory<RemoteSource> create(
      MembersInjector<RemoteSource> remoteSourceMembersInjector) {
    return new RemoteSource_Factory(remoteSourceMembersInjector);
  }
}

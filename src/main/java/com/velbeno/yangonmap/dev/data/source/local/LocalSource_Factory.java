/*
 * Produces LocalSource objects: get calls the no-argument constructor, then passes the new object
 * to the stored members injector, which fills its injected fields before it is returned.
 */
package com.velbeno.yangonmap.dev.data.source.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LocalSource_Factory implements Factory<LocalSource> {
  private final MembersInjector<LocalSource> localSourceMembersInjector;

  public LocalSource_Factory(MembersInjector<LocalSource> localSourceMembersInjector) {
    assert localSourceMembersInjector != null;
    this.localSourceMembersInjector = localSourceMembersInjector;
  }

  @Override
  public LocalSource get() {
    // Each call makes a fresh instance, so the lazily built dbhelper and cqRouter are never shared
    // between two results of get.
    return MembersInjectors.injectMembers(
        localSourceMembersInjector, new LocalSource());
  }

  public static Factory<LocalSource> create(
      MembersInjector<LocalSource> localSourceMembersInjector) {
    return new LocalSource_Factory(localSourceMembersInjector);
  }
}

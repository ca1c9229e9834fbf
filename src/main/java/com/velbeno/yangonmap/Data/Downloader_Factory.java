/*
 * Supplies Downloader instances: get builds a fresh Downloader with its no-argument constructor
 * and passes it through the stored members injector, so each call returns a new object with
 * context and fileManager filled in.
 */
package com.velbeno.yangonmap.Data;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Downloader_Factory implements Factory<Downloader> {
  private final MembersInjector<Downloader> downloaderMembersInjector;

  public Downloader_Factory(
      MembersInjector<Downloader> downloaderMembersInjector) {
    assert downloaderMembersInjector != null;
    this.downloaderMembersInjector = downloaderMembersInjector;
  }

  @Override
  public Downloader get() {
    return MembersInjectors.injectMembers(
        downloaderMembersInjector, new Downloader());
  }

  public static Factory<Downloader> create(
      MembersInjector<Downloader> downloaderMembersInjector) {
    return new Downloader_Factory(downloaderMembersInjector);
  }
}

/*
 * Supplies DataSource objects: get builds a new DataSource with its no-argument constructor and
 * passes it to the stored members injector, which fills its fields before it is returned.
 */
package com.velbeno.yangonmap.dev.data.source;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DataSource_Factory implements Factory<DataSource> {
  private final MembersInjector<DataSource> dataSourceMembersInjector;

  public DataSource_Factory(MembersInjector<DataSource> dataSourceMembersInjector) {
    assert dataSourceMembersInjector != null;
    this.dataSourceMembersInjector = dataSourceMembersInjector;
  }

  @Override
  public DataSource get() {
    // Each call yields a new, fully injected object; nothing is cached here.
    return MembersInjectors.injectMembers(
        dataSourceMembersInjector, new DataSource());
  }

  public static Factory<DataSource> create(MembersInjector<DataSource> dataSourceMembersInjector) {
    return new DataSource_Factory(dataSourceMembersInjector);
  }
}

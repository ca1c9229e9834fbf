/*
 * Sets the four injected fields of a LocalSource from providers kept since construction.
 * injectMembers reads each provider once per call and writes straight into the package-visible
 * fields, so the LocalSource methods that use those fields work only after this has run.
 */
package com.velbeno.yangonmap.dev.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.velbeno.yangonmap.database.BusStopsHelper;
import com.velbeno.yangonmap.dev.data.FileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalSource_MembersInjector implements MembersInjector<LocalSource> {
  private final Provider<FileManager> fileManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BusStopsHelper> stopsHelperProvider;

  private final Provider<SharedPreferences> preferenceProvider;

  public LocalSource_MembersInjector(
      Provider<FileManager> fileManagerProvider,
      Provider<Context> contextProvider,
      Provider<BusStopsHelper> stopsHelperProvider,
      Provider<SharedPreferences> preferenceProvider) {
    // With assertions disabled, a null provider is accepted here and fails only when injectMembers
    // calls it.
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert stopsHelperProvider != null;
    this.stopsHelperProvider = stopsHelperProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<LocalSource> create(
      Provider<FileManager> fileManagerProvider,
      Provider<Context> contextProvider,
      Provider<BusStopsHelper> stopsHelperProvider,
      Provider<SharedPreferences> preferenceProvider) {
    return new LocalSource_MembersInjector(
        fileManagerProvider, contextProvider, stopsHelperProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(LocalSource instance) {
    // A null target is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields set earlier in this order keep their values and the later
    // ones stay null.
    instance.fileManager = fileManagerProvider.get();
    instance.context = contextProvider.get();
    instance.stopsHelper = stopsHelperProvider.get();
    instance.preference = preferenceProvider.get();
  }
}

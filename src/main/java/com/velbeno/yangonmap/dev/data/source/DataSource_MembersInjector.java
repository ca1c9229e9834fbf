/*
 * Fills the four dependency fields of an existing DataSource from providers kept since
 * construction. The constructor and create only store the providers, and injectMembers asks each
 * provider once per call, so the providers decide whether the values are shared or fresh. The
 * DataSource fields are assigned directly, so they must stay visible to this class.
 */
package com.velbeno.yangonmap.dev.data.source;

import android.content.Context;

import com.velbeno.yangonmap.Data.Downloader;
import com.velbeno.yangonmap.dev.data.source.local.LocalBaseSource;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteBaseSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataSource_MembersInjector implements MembersInjector<DataSource> {
  private final Provider<LocalBaseSource> localBaseSourceProvider;

  private final Provider<RemoteBaseSource> remoteBaseSourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Downloader> downloaderProvider;

  public DataSource_MembersInjector(
      Provider<LocalBaseSource> localBaseSourceProvider,
      Provider<RemoteBaseSource> remoteBaseSourceProvider,
      Provider<Context> contextProvider,
      Provider<Downloader> downloaderProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later inside injectMembers.
    assert localBaseSourceProvider != null;
    this.localBaseSourceProvider = localBaseSourceProvider;
    assert remoteBaseSourceProvider != null;
    this.remoteBaseSourceProvider = remoteBaseSourceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert downloaderProvider != null;
    this.downloaderProvider = downloaderProvider;
  }

  public static MembersInjector<DataSource> create(
      Provider<LocalBaseSource> localBaseSourceProvider,
      Provider<RemoteBaseSource> remoteBaseSourceProvider,
      Provider<Context> contextProvider,
      Provider<Downloader> downloaderProvider) {
    return new DataSource_MembersInjector(
        localBaseSourceProvider, remoteBaseSourceProvider, contextProvider, downloaderProvider);
  }

  @Override
  public void injectMembers(DataSource instance) {
    // A null target is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a provider throws, the fields before it are already
    // assigned and the rest stay unset.
    instance.localBaseSource = localBaseSourceProvider.get();
    instance.remoteBaseSource = remoteBaseSourceProvider.get();
    instance.context = contextProvider.get();
    instance.downloader = downloaderProvider.get();
  }
}

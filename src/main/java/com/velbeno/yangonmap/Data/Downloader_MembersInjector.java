/*
 * Fills the injected fields of an existing Downloader from two providers; the create method and
 * the constructor only store the providers, and the asserts reject null providers only when
 * assertions are enabled.
 */
package com.velbeno.yangonmap.Data;

import android.content.Context;

import com.velbeno.yangonmap.dev.data.FileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Downloader_MembersInjector implements MembersInjector<Downloader> {
  private final Provider<Context> contextProvider;
  private final Provider<FileManager> fileManagerProvider;

  public Downloader_MembersInjector(
      Provider<Context> contextProvider, Provider<FileManager> fileManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
  }

  public static MembersInjector<Downloader> create(
      Provider<Context> contextProvider, Provider<FileManager> fileManagerProvider) {
    return new Downloader_MembersInjector(contextProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(Downloader instance) {
    // A null target fails at once; otherwise each call asks the providers again, so whether
    // instances are shared depends on the providers' own scope.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.fileManager = fileManagerProvider.get();
  }
}

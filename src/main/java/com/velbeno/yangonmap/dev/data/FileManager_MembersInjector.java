/*
 * Sets a FileManager's context field from the Context provider; FileManager_Factory runs it right
 * after construction. A null instance is rejected with NullPointerException before the provider is
 * called.
 */
package com.velbeno.yangonmap.dev.data;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileManager_MembersInjector implements MembersInjector<FileManager> {
    private final Provider<Context> contextProvider;

    public FileManager_MembersInjector(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<FileManager> create(Provider<Context> contextProvider) {
        return new FileManager_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(FileManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = contextProvider.get();
    }
}

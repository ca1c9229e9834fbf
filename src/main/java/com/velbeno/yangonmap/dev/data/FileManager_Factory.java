/*
 * Produces a FileManager by calling its no-argument constructor and then running the members
 * injector, so the returned instance already has its context set. Each get() creates a new
 * FileManager.
 */
package com.velbeno.yangonmap.dev.data;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileManager_Factory implements Factory<FileManager> {
    private final MembersInjector<FileManager> fileManagerMembersInjector;

    public FileManager_Factory(MembersInjector<FileManager> fileManagerMembersInjector) {
        // The assert checks for null only when assertions are enabled at run time.
        assert fileManagerMembersInjector != null;
        this.fileManagerMembersInjector = fileManagerMembersInjector;
    }

    @Override
    public FileManager get() {
        return MembersInjectors.injectMembers(
                fileManagerMembersInjector, new FileManager());
    }

    public static Factory<FileManager> create(
        MembersInjector<FileManager> fileManagerMembersInjector) {
        return new FileManager_Factory(fileManagerMembersInjector);
    }
}

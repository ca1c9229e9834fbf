/*
 * Supplies the event dialog's sync action by delegating to an injected data source, whose login
 * completable serves as the sync operation.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.event;

import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseEventDialogUseCase;

import io.reactivex.Completable;

import javax.inject.Inject;

public class EventUseCase extends BaseEventDialogUseCase {
    @Inject
    DataSource source;

    @Inject
    EventUseCase() {
    }


    @Override
    public Completable openSync() {
        // Sync reuses the source's login completable unchanged.
        return source.login();
    }

    @Override
    public String toString() {
        return "EventUseCase{" +
                "source=" + source +
                '}';
    }
}

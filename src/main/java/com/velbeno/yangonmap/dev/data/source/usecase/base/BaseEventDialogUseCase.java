/*
 * Base for event-dialog use cases, requiring an openSync Completable and a fixed toString.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.base;

import io.reactivex.Completable;

public abstract class BaseEventDialogUseCase extends BaseUseCase {

    @Override
    public String toString() {
        return "BaseEventDialogUseCase{}";
    }

    public abstract Completable openSync();
}

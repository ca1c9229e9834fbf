/*
 * Binds BaseEventDialogUseCase to EventUseCase and hands over the received instance unchanged;
 * there is no scope, so reuse depends on EventUseCase's own binding.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseEventDialogUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.event.EventUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class ItemModule {


    @Provides
    public BaseEventDialogUseCase useCase(EventUseCase mapUseCase) {
        return mapUseCase;
    }

}

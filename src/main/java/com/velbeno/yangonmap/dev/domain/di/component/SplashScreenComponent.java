/*
 * Activity-level component for SplashScreen: its module, built around the activity, adds a binding
 * of BaseSplashScreenUseCase alongside the inherited Permissions provider, so the screen can
 * depend on the base type.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseSplashScreenUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.splash.SplashScreenUseCase;
import com.velbeno.yangonmap.dev.domain.di.modules.ActivityModule;
import com.velbeno.yangonmap.dev.presentation.splashScreen.SplashScreen;

import dagger.Module;
import dagger.Provides;

public interface SplashScreenComponent extends ActivityComponent<SplashScreen> {

    interface Builder extends ActivityComponentBuilder<SplashScreenModule, SplashScreenComponent> {

    }


    @Module
    class SplashScreenModule extends ActivityModule<SplashScreen> {

        public SplashScreenModule(SplashScreen activity) {
            super(activity);
        }

        /**
         * Binds the interface to the concrete SplashScreenUseCase and returns the received
         * instance unchanged.
         */
        @Provides
        public BaseSplashScreenUseCase splashUsecase(SplashScreenUseCase useCase) {
            return useCase;
        }
    }

}

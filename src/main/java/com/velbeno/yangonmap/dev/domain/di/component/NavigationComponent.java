/*
 * Activity-level component for NavigationActivity: the Builder receives a NavigationModule holding
 * the activity, and its inherited permissions() provider casts that activity to build Permissions.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.domain.di.modules.ActivityModule;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;

import dagger.Module;

public interface NavigationComponent extends ActivityComponent<NavigationActivity> {

    interface Builder extends ActivityComponentBuilder<NavigationModule, NavigationComponent> {

    }


    @Module
    class NavigationModule extends ActivityModule<NavigationActivity> {

        public NavigationModule(NavigationActivity activity) {
            super(activity);
        }
    }

}

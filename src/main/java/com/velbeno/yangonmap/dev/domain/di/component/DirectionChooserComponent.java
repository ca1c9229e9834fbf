/*
 * Activity-level component for DirectionActivity: its Builder takes a DirectionChooserModule
 * wrapping the activity, and build yields the injector for that activity, which can also hand out
 * an ItemComponent builder.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.domain.di.modules.ActivityModule;
import com.velbeno.yangonmap.dev.presentation.choose_direction.DirectionActivity;

import dagger.Module;

public interface DirectionChooserComponent extends ActivityComponent<DirectionActivity> {

    @Module
    class DirectionChooserModule extends ActivityModule<DirectionActivity> {


        public DirectionChooserModule(DirectionActivity activity) {
            super(activity);
        }


    }

    interface Builder extends ActivityComponentBuilder<DirectionChooserModule, DirectionChooserComponent> {

    }
}

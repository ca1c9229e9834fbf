/*
 * Activity-level component for ChooseLocationActivity: its Builder receives a ChooseLocationModule
 * wrapping the activity and builds an injector for it, and the same activity also appears in
 * ItemComponent's inject methods.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.domain.di.modules.ActivityModule;
import com.velbeno.yangonmap.dev.presentation.chooselocation.ChooseLocationActivity;

import dagger.Module;

public interface ChooseLocationComponent extends ActivityComponent<ChooseLocationActivity> {

    interface Builder extends ActivityComponentBuilder<ChooseLocationModule, ChooseLocationComponent> {

    }


    @Module
    class ChooseLocationModule extends ActivityModule<ChooseLocationActivity> {

        public ChooseLocationModule(ChooseLocationActivity activity) {
            super(activity);
        }
    }

}

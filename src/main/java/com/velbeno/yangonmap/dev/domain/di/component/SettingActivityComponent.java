/*
 * Activity-level component for SettingsActivity: the Builder takes a SettingModule wrapping the
 * activity, from which the inherited provider builds Permissions for injection.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.domain.di.modules.ActivityModule;
import com.velbeno.yangonmap.dev.presentation.settings.SettingsActivity;

import dagger.Module;

public interface SettingActivityComponent extends ActivityComponent<SettingsActivity> {

    interface Builder extends ActivityComponentBuilder<SettingModule, SettingActivityComponent> {

    }


    @Module
    class SettingModule extends ActivityModule<SettingsActivity> {

        public SettingModule(SettingsActivity activity) {
            super(activity);
        }
    }

}

/*
 * Base module that keeps an activity and builds Permissions from it.
 */
package com.velbeno.yangonmap.dev.domain.di.modules;

import android.app.Activity;

import com.velbeno.yangonmap.dev.domain.di.permission.Permissions;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ActivityModule<T> {

    private T activity;

    public ActivityModule(T activity) {
        this.activity = activity;
    }

    @Provides
    public Permissions permissions() {
        // T must be an Activity, or this cast throws ClassCastException.
        return new Permissions((Activity) activity);
    }
}

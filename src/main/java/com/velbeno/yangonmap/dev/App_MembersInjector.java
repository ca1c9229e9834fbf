/*
 * Copies App's two dependencies from their providers into its fields. Each injectMembers call asks
 * both providers for a value, so whether the values are shared or fresh depends on how those
 * providers were built.
 */
package com.velbeno.yangonmap.dev;

import android.app.Activity;
import android.content.SharedPreferences;

import com.velbeno.yangonmap.dev.domain.di.component.ActivityComponentBuilder;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
    private final Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>> activityComponentBuildersProvider;
    private final Provider<SharedPreferences> preferenceProvider;

    public App_MembersInjector(
            Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>> activityComponentBuildersProvider,
            Provider<SharedPreferences> preferenceProvider) {
        // These asserts check for null only when assertions are enabled at run time; otherwise a
        // null provider is stored and fails later inside injectMembers.
        assert activityComponentBuildersProvider != null;
        this.activityComponentBuildersProvider = activityComponentBuildersProvider;
        assert preferenceProvider != null;
        this.preferenceProvider = preferenceProvider;
    }

    public static MembersInjector<App> create(
            Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>> activityComponentBuildersProvider,
            Provider<SharedPreferences> preferenceProvider) {
        return new App_MembersInjector(activityComponentBuildersProvider, preferenceProvider);
    }

    @Override
    public void injectMembers(App instance) {
        // A null target is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.activityComponentBuilders = activityComponentBuildersProvider.get();
        instance.preference = preferenceProvider.get();
    }
}

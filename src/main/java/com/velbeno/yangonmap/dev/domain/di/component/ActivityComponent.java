/*
 * Injector contract for an activity type that also exposes the ItemComponent builder.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import android.app.Activity;

import dagger.MembersInjector;

public interface ActivityComponent<A extends Activity> extends MembersInjector<A> {

    ItemComponent.Builder itemComponent();
}

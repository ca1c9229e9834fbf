/*
 * Singleton-annotated interface whose only method injects members into App.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.App;

import javax.inject.Singleton;

@Singleton
public interface AppComponent{

    void inject(App app);


}

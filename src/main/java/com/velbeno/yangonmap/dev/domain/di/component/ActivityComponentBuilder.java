/*
 * Builder contract: pass the activity's module to activityModule, which returns the builder itself
 * for chaining, then call build.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.domain.di.modules.ActivityModule;

public interface ActivityComponentBuilder<M extends ActivityModule, C extends ActivityComponent> {


    ActivityComponentBuilder<M, C> activityModule(M module);

    C build();
}

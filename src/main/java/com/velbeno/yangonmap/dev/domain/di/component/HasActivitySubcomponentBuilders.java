/*
 * Returns a raw component builder chosen by activity class.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import android.app.Activity;

public interface HasActivitySubcomponentBuilders {

    ActivityComponentBuilder getActivityComponentBuilder(Class<? extends Activity> clazz);
}

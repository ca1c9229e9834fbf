/*
 * Abstract base for the direction-choosing activities; its injectMembers override is empty, so
 * subclasses inherit a no-op injection step unless they override it.
 */
package com.velbeno.yangonmap.dev.presentation.choose_direction.base;

import com.velbeno.yangonmap.dev.domain.di.component.HasActivitySubcomponentBuilders;
import com.velbeno.yangonmap.dev.presentation.base.activity.BaseActivity;

public abstract class BaseChooseDirectionActivity extends BaseActivity {
    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {

    }

}

/*
 * Abstract base for settings activities built on FacebookBaseActivity; its static helper builds
 * the Intent that opens SettingsActivity from any Context.
 */
package com.velbeno.yangonmap.dev.presentation.settings.base;

import android.content.Context;
import android.content.Intent;

import com.velbeno.yangonmap.dev.presentation.base.activity.FacebookBaseActivity;
import com.velbeno.yangonmap.dev.presentation.settings.SettingsActivity;

public abstract class BaseSettingsActivity extends FacebookBaseActivity{

    public static Intent getIntent(Context context){
        return new Intent(context, SettingsActivity.class);
    }
}

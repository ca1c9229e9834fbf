/*
 * Empty abstract activity base for the splash screen, inheriting everything from BaseActivity.
 */
package com.velbeno.yangonmap.dev.presentation.splashScreen;

import com.velbeno.yangonmap.dev.presentation.base.activity.BaseActivity;

public abstract class SplashScreenBaseActivity extends BaseActivity {

}

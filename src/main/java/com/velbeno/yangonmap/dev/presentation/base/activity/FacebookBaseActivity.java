package com.velbeno.yangonmap.dev.presentation.base.activity;

/**
 * FacebookBaseActivity
 */

public abstract class FacebookBaseActivity extends BaseActivity {
}

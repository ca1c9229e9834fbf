package com.velbeno.yangonmap.dev.presentation.chooselocation.base;

import com.velbeno.yangonmap.dev.presentation.base.activity.BaseActivity;

/**
 * Abstract Class for Connecting View and Controller
 */

public abstract class BaseChooseLocationActivity extends BaseActivity {
}

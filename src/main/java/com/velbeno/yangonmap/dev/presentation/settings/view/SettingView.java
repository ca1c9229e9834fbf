/*
 * Settings view contract; it adds nothing to BaseSettingView beyond a distinct type.
 */
package com.velbeno.yangonmap.dev.presentation.settings.view;

import com.velbeno.yangonmap.dev.presentation.settings.base.BaseSettingView;

public interface SettingView extends BaseSettingView {
}

/*
 * View contract for settings screens, adding one language setter to BaseView.
 */
package com.velbeno.yangonmap.dev.presentation.settings.base;

import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;

public interface BaseSettingView extends BaseView{
    void setLanguage(String lang);
}

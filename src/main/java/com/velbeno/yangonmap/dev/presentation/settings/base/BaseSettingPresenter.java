/*
 * Presenter for the settings screen, typed to BaseSettingView; it adds nothing to BasePresenter.
 */
package com.velbeno.yangonmap.dev.presentation.settings.base;

import com.velbeno.yangonmap.dev.presentation.base.presenter.BasePresenter;

public class BaseSettingPresenter extends BasePresenter<BaseSettingView> {
}

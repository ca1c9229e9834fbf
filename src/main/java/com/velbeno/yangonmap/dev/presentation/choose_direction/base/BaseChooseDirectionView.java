package com.velbeno.yangonmap.dev.presentation.choose_direction.base;

import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;

/**
 * Base view module for mvp architectures
 */
public interface BaseChooseDirectionView extends BaseView {

}

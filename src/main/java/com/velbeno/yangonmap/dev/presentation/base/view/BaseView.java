package com.velbeno.yangonmap.dev.presentation.base.view;

/**
 * BaseView
 */

public interface BaseView {
}

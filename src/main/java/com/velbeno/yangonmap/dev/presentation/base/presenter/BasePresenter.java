/*
 * Holds a typed view reference through a setter and getter; it stays null until setBaseView runs.
 */
package com.velbeno.yangonmap.dev.presentation.base.presenter;

import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;

/**
 * BasePresenter
 */

public abstract class BasePresenter<T extends BaseView> {
	private T baseView;

	public T getBaseView() {
		return baseView;
	}

	public void setBaseView(T baseView) {
		this.baseView = baseView;
	}
}

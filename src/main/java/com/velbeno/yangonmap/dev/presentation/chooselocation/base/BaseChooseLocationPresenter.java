package com.velbeno.yangonmap.dev.presentation.chooselocation.base;

import com.velbeno.yangonmap.dev.presentation.base.presenter.BasePresenter;
import com.velbeno.yangonmap.dev.presentation.chooselocation.view.ChooseLocationView;

/**
 * Base Class for Communication for View and Controller
 */

public class BaseChooseLocationPresenter extends BasePresenter<ChooseLocationView> {
}

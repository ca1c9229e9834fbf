/*
 * Fixes the presenter's view type to EventView, so getBaseView offers addData and onError.
 */
package com.velbeno.yangonmap.dev.presentation.event.presenter;

import com.velbeno.yangonmap.dev.presentation.base.presenter.BasePresenter;
import com.velbeno.yangonmap.dev.presentation.event.view.EventView;

public class BaseEventPresenter extends BasePresenter<EventView> {

}

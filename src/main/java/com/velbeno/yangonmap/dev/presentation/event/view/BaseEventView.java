/*
 * Marker type for event screens that adds nothing to BaseView.
 */
package com.velbeno.yangonmap.dev.presentation.event.view;

import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;

public interface BaseEventView extends BaseView {
}

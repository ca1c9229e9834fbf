/*
 * Marker view contract for choosing a direction; it adds nothing to BaseChooseDirectionView.
 */
package com.velbeno.yangonmap.dev.presentation.choose_direction.view;

import com.velbeno.yangonmap.dev.presentation.choose_direction.base.BaseChooseDirectionView;

public interface DirectionChooseView extends BaseChooseDirectionView {

}

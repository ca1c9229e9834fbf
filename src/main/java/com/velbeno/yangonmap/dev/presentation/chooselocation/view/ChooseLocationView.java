/*
 * Adds showItems, which the presenter calls on the main thread with the nearby bus stops from the
 * use case.
 */
package com.velbeno.yangonmap.dev.presentation.chooselocation.view;

import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.presentation.chooselocation.base.BaseChooseLocationView;

import java.util.List;

/**
 * ChooseLocationView Interface
 */

public interface ChooseLocationView extends BaseChooseLocationView {
    void showItems(List<BusInfo> busInfos);
}

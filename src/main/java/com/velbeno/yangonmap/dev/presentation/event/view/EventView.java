/*
 * Callbacks that the event presenter invokes when a sync ends.
 */
package com.velbeno.yangonmap.dev.presentation.event.view;

import android.view.View;

public interface EventView extends BaseEventView {
    /**
     * Receives the same View that was passed to EventPresenter.sync.
     */
    void addData(View view);
    void onError();

}

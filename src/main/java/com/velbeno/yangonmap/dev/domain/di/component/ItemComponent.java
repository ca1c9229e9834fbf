/*
 * Injection contract for ChooseLocationActivity, BaseEventDialog and DirectionFragment, reached
 * through ActivityComponent.itemComponent(), given an ItemModule through its Builder, then built.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import com.velbeno.yangonmap.dev.domain.di.modules.ItemModule;
import com.velbeno.yangonmap.dev.presentation.chooselocation.ChooseLocationActivity;
import com.velbeno.yangonmap.dev.presentation.event.base.BaseEventDialog;
import com.velbeno.yangonmap.dev.presentation.map.direction.DirectionFragment;

public interface ItemComponent {


    interface Builder {

        ItemComponent build();

        /**
         * Returns the same builder so requestModule and build can be chained.
         */
        Builder requestModule(ItemModule module);
    }

    void inject(ChooseLocationActivity chooseLocationActivity);

    void inject(BaseEventDialog baseEventDialog);

    void inject(DirectionFragment directionFragment);

}

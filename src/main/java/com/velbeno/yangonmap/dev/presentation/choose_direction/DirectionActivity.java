/*
 * Screen that builds its dependency graph and then slides its app bar in from above. onCreate
 * first calls the base onCreate, which runs injectMembers to build the DirectionChooserComponent,
 * inject router and create an item subcomponent; only then is the layout inflated. initAppBar
 * moves the bar up by 200 with a zero-length animation, and when that stops, showAppBar animates
 * it back to its place over 300 ms.
 */
package com.velbeno.yangonmap.dev.presentation.choose_direction;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.databinding.ActivityDirectionBinding;
import com.velbeno.yangonmap.dev.Router;
import com.velbeno.yangonmap.dev.domain.di.component.DirectionChooserComponent;
import com.velbeno.yangonmap.dev.domain.di.component.HasActivitySubcomponentBuilders;
import com.velbeno.yangonmap.dev.domain.di.component.ItemComponent;
import com.velbeno.yangonmap.dev.domain.di.modules.ItemModule;
import com.velbeno.yangonmap.dev.presentation.choose_direction.base.BaseChooseDirectionActivity;
import com.velbeno.yangonmap.dev.presentation.choose_direction.view.DirectionChooseView;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import javax.inject.Inject;

public class DirectionActivity extends BaseChooseDirectionActivity implements DirectionChooseView {

    /**
     * Assigned in onCreate after injection has run, so injectMembers must not touch it.
     */
    ActivityDirectionBinding binding;

    @Inject
    Router router;


    protected DirectionChooserComponent component;
    /**
     * Item subcomponent built from component with a fresh ItemModule during injectMembers.
     */
    private ItemComponent itemComponent;


    public void showAppBar() {
        ViewAnimator.animate(binding.appbar)
                .translationY(0).duration(300)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        binding.appbar.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    public void initAppBar() {
        ViewAnimator.animate(binding.appbar)
                .duration(0)
                .translationY(-200)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        showAppBar();

                    }
                })
                .start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates, so results still reach the Facebook callback manager in BaseActivity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_direction);
        initAppBar();

    }

    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {
        // The builder registered for DirectionActivity is cast to
        // DirectionChooserComponent.Builder, and any other builder type throws ClassCastException
        // here. The module receives this activity before the component is built.
        this.component = ((DirectionChooserComponent.Builder) hasActivitySubcomponentBuilders
                .getActivityComponentBuilder(DirectionActivity.class))
                .activityModule(new DirectionChooserComponent.DirectionChooserModule(this)).build();
        this.component.injectMembers(this);
        this.itemComponent = this.component.itemComponent()
                .requestModule(new ItemModule())
                .build();
    }



}

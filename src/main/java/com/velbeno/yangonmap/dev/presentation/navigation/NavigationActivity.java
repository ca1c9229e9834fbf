/*
 * Hosts one fragment in R.id.content under the tag MAP. It starts with a DirectionFragment, and
 * redraw() swaps in a new InstructionsFragment. injectMembers builds the NavigationComponent,
 * injects this activity, and then derives the ItemComponent that getItemComponent hands out. Back
 * presses are not handled here but posted on RxBus as a BackEvent. While resumed, the activity
 * listens on the bus and finishes when a LeaveAppEvent arrives.
 */
package com.velbeno.yangonmap.dev.presentation.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.velbeno.yangonmap.Data.RxBus;
import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.dev.domain.di.component.HasActivitySubcomponentBuilders;
import com.velbeno.yangonmap.dev.domain.di.component.ItemComponent;
import com.velbeno.yangonmap.dev.domain.di.component.NavigationComponent;
import com.velbeno.yangonmap.dev.domain.di.modules.ItemModule;
import com.velbeno.yangonmap.dev.event.BackEvent;
import com.velbeno.yangonmap.dev.event.LeaveAppEvent;
import com.velbeno.yangonmap.dev.presentation.map.direction.DirectionFragment;
import com.velbeno.yangonmap.dev.presentation.map.instructions.InstructionsFragment;

import rx.Subscription;
import rx.functions.Action1;

public class NavigationActivity extends NavigationBaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, NavigationActivity.class);
    }

    /**
     * Shared by onCreate and redraw to find the hosted fragment; a fragment added under another
     * tag would be missed.
     */
    final String MAP_TAG= "MAP";
    protected NavigationComponent navigationComponent;
    private ItemComponent itemComponent;
    private Subscription subscription;

    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {
        // The cast assumes the builder registered for NavigationActivity.class is a
        // NavigationComponent.Builder; any other type throws ClassCastException.
        navigationComponent = ((NavigationComponent.Builder) hasActivitySubcomponentBuilders
                .getActivityComponentBuilder(NavigationActivity.class))
                .activityModule(new NavigationComponent.NavigationModule(this))
                .build();

        navigationComponent.injectMembers(this);
        // Built from navigationComponent, so it must follow the lines above; until this runs,
        // getItemComponent returns null.
        itemComponent =navigationComponent.itemComponent().requestModule(new ItemModule()).build();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not close on back by itself;
        // only bus listeners react.
        RxBus.getInstance().send(new BackEvent());
    }

    public void redraw() {
       Fragment fragment = getSupportFragmentManager().findFragmentByTag(MAP_TAG);
        // The fragment manager takes the old fragment down, so its onDestroy runs once.
        if (fragment!=null)
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new InstructionsFragment(),MAP_TAG).commit();


    }

    @Override
    public ItemComponent getItemComponent() {
        return itemComponent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events other than LeaveAppEvent are ignored, and errors on the stream are only printed.
        subscription = RxBus._bus.subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof LeaveAppEvent){
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onPause() {
        // onResume subscribes again, so a paused or destroyed activity no longer answers the bus.
        subscription.unsubscribe();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_navigation);
        // After recreation the fragment manager may already hold the tagged fragment, which is
        // reused instead of building a new DirectionFragment.
        Fragment mapfragment = getSupportFragmentManager().findFragmentByTag(MAP_TAG);
        if (mapfragment!=null)
            getSupportFragmentManager().beginTransaction().replace(R.id.content, mapfragment).commit();
        else
            getSupportFragmentManager().beginTransaction().replace(R.id.content, DirectionFragment.getInstance(),MAP_TAG).commit();
    }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            int id = item.getItemId();

            //noinspection SimplifiableIfStatement
            if (id == R.id.action_settings) {
                // The settings item is reported as handled without further action; other ids go to
                // the superclass.
                return true;
            }

            return super.onOptionsItemSelected(item);
        }
    }

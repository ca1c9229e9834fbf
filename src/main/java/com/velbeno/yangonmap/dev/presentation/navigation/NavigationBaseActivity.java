package com.velbeno.yangonmap.dev.presentation.navigation;

import android.location.Location;
import android.os.Bundle;

import com.velbeno.yangonmap.Data.Downloader;
import com.velbeno.yangonmap.dev.domain.di.component.ItemComponent;
import com.velbeno.yangonmap.dev.presentation.base.activity.BaseActivity;
import com.velbeno.yangonmap.dev.presentation.event.EventDialog;
import com.velbeno.yangonmap.dev.presentation.facebooklogin.FacebookLoginFragment;

/**
 * Host of the map screen: hands its item component to the fragments and dialogs, and opens the
 * event and Facebook login dialogs over it.
 */
public abstract class NavigationBaseActivity extends BaseActivity implements Downloader.DownloaderCompletion {

    public abstract ItemComponent getItemComponent();

    /**
     * The event is reported at the given place. With none (App.getBestLocation found no location
     * and has said so) no dialog opens.
     */
    public void showEventDialog(Location location) {
        if (location == null) {
            return;
        }
        EventDialog dialog = new EventDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", location.getLatitude());
        bundle.putDouble("lon", location.getLongitude());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "EVENT");
    }

    /**
     * After the login the dialog goes on to the event dialog, as SETTINGS is false.
     */
    public void showFacebookDialog() {
        FacebookLoginFragment dialog = new FacebookLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SETTINGS", false);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "FB");
    }
}

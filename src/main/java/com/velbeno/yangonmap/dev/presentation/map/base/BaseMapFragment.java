/*
 * Abstract base for map fragments: it declares the search, map-event, Google API client,
 * marker-gesture and location-renderer callback interfaces, so each concrete subclass must
 * implement all those callbacks, and gives typed access to the hosting activity.
 */
package com.velbeno.yangonmap.dev.presentation.map.base;

import android.os.Bundle;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.velbeno.yangonmap.dev.event.MapEventReciever;
import com.velbeno.yangonmap.dev.presentation.base.fragment.BaseFragment;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationBaseActivity;
import com.google.android.gms.common.api.GoogleApiClient;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.renderer.LocationRenderer;

public abstract class BaseMapFragment extends BaseFragment implements FloatingSearchView.OnQueryChangeListener, FloatingSearchView.OnSearchListener, MapEventReciever.MapEvent, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ItemizedLayer.OnItemGestureListener, LocationRenderer.Callback {

    /**
     * Throws ClassCastException unless attached to a NavigationBaseActivity, and returns null
     * before attachment.
     */
    public NavigationBaseActivity getBaseActivity() {
        return ((NavigationBaseActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
}

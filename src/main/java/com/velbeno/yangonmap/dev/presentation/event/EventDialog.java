/*
 * Records one report, such as traffic, flood, police, accident or map error, at the lat and lon
 * passed in the fragment arguments when a dialog button is tapped. onClick applies a five-minute
 * limit using the time stored under DATE in the SHARED preferences. doLogic then either writes
 * directly when a valid synced Realm user exists, or asks eventPresenter to sync when online.
 * addData opens the synced Realm and creates one Event inside a transaction for the tapped button.
 * It then calls change, which posts a DataChangedEvent, stores the new time, closes the Realm and
 * dismisses the dialog. onCreateView must run first, since it loads the preferences that onClick
 * reads.
 */
package com.velbeno.yangonmap.dev.presentation.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.dev.data.model.Event;
import com.velbeno.yangonmap.dev.presentation.event.base.BaseEventDialog;
import com.velbeno.yangonmap.utils.CheckNetworkState;
import com.velbeno.yangonmap.utils.DataChangedEvent;
import com.facebook.AccessToken;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.SyncConfiguration;
import io.realm.SyncUser;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EventDialog extends BaseEventDialog {

    /**
     * Opened in addData and closed in change, so it is only valid between those two calls.
     */
    private Realm realm;
    private SyncConfiguration configuration;
    /**
     * Copy of the config preference: false until the first addData builds and installs the sync
     * configuration.
     */
    private boolean ifConfigure = false;

    /**
     * SHARED preferences file holding DATE, config and FB_NAME; set in onCreateView and again in
     * addData.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Created in addData and applied in change, so the config flag staged in addData is saved only
     * when change runs.
     */
    SharedPreferences.Editor editor;

    /**
     * Loads the preferences that onClick needs, then lets the base class build the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sharedPreferences = getActivity()
                .getApplication()
                .getApplicationContext()
                .getSharedPreferences("SHARED", Context.MODE_PRIVATE);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A DATE written by change is the only source of the limit, so clearing the SHARED preferences
     * removes it.
     */
    @Override
    public void onClick(View v) {
        // DATE is written by change() as the time in milliseconds and parsed back below. If the
        // value cannot be parsed, the catch calls doLogic, so no limit applies.
        String last_date = sharedPreferences.getString("DATE", null);
        if (last_date != null) {
            try {
                // Only allow a new event if the last one is older than five minutes
                Date last = new Date(Long.parseLong(last_date));
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, -5);
                Date m = calendar.getTime();
                // Worked example: if DATE was saved six minutes ago, the cutoff is five minutes
                // ago and the saved time is before it, so compareTo returns -1 and the report goes
                // ahead. If DATE was saved three minutes ago, the saved time is after the cutoff,
                // so the report is blocked. Equal times give 0, which also blocks.
                if (last.compareTo(m) == -1) {
                    doLogic(v);
                } else {
                    // No error toast is shown when the tap came from binding.content, but the
                    // dialog still closes.
                    if(v != binding.content) {
                        Toasty.error(getContext(), "Sorry Your Events are too frequent", Toast.LENGTH_SHORT, true).show();
                    }
                    // A blocked report closes the dialog without writing anything.
                    dismiss();
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                doLogic(v);
            }
        } else {
            doLogic(v);
        }
    }

    /**
     * When there is no valid user and the device is offline, only a toast is shown: nothing is
     * written and the dialog stays open. On the sync path the view is passed on to
     * eventPresenter.sync.
     */
    public void doLogic(View v) {
        if (SyncUser.currentUser() != null && SyncUser.currentUser().isValid()) {
            addData(v);
        } else {
            if (CheckNetworkState.isOnline(getContext())) {
                eventPresenter.sync(v);
            } else {
                Toasty.error(getContext(), "No Internet Connection", Toast.LENGTH_SHORT, true).show();
            }
        }
    }

    @Override
    public void onError() {

    }

    /**
     * A null view does nothing, so no Event is created, DATE is not updated and the dialog is not
     * dismissed.
     */
    @Override
    public void addData(View v) {
        if (v != null) {
            sharedPreferences = getContext().getSharedPreferences("SHARED", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            // While config is false, the sync configuration for the current SyncUser becomes the
            // Realm default; once it is true, later calls reuse that default through
            // getDefaultInstance.
            ifConfigure = sharedPreferences.getBoolean("config", false);
            if (!ifConfigure) {
                configuration = new SyncConfiguration.Builder(
                        SyncUser.currentUser(),
                        "realms://203.0.113.10:9080/~/event_affairs")
                        .build();
                Realm.setDefaultConfiguration(configuration);
                realm = Realm.getInstance(configuration);
                // Only staged here; editor.apply() in change commits it.
                editor.putBoolean("config", true);
            } else {
                realm = Realm.getDefaultInstance();
            }
            Event event;
            // Each report has a fab id and a plain id, and both map to the same type string. All
            // nine cases repeat the same steps, so any change to the Event fields must be made in
            // every one. An id that matches no case creates no Event, but change still runs and
            // restarts the five-minute window.
            switch (v.getId()) {
                case R.id.traffic_low_fab:
                case R.id.traffic_low:
                    realm.beginTransaction();
                    // The current time in milliseconds is the Event primary key, and the
                    // transaction is opened before createObject because Realm only allows writes
                    // inside one.
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    // lat and lon come from the fragment arguments; Bundle.getDouble returns 0.0
                    // when a key is missing.
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    // When no FB_NAME is stored, the name falls back to the Facebook user id.
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("traffic_low");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;
                // Medium and a-lot levels are stored with the suffixes _med and _high, here and
                // for floods, not with the id wording.
                case R.id.traffic_medium_fab:
                case R.id.traffic_medium:
                    realm.beginTransaction();
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("traffic_med");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;
                case R.id.traffic_alot_fab:
                case R.id.traffic_alot:
                    realm.beginTransaction();
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("traffic_high");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;

                case R.id.flood_low_fab:
                case R.id.flood_low:
                    realm.beginTransaction();
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("flood_low");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;
                case R.id.flood_medium_fab:
                case R.id.flood_medium:
                    realm.beginTransaction();
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("flood_med");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;
                case R.id.flood_alot_fab:
                case R.id.flood_alot:
                    realm.beginTransaction();
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("flood_high");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;

                case R.id.map_error_fab:
                case R.id.map_error:
                    realm.beginTransaction();
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("map_error");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;
                case R.id.police_fab:
                case R.id.police:
                    realm.beginTransaction();
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("police");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;
                case R.id.accident_fab:
                case R.id.accident:
                    realm.beginTransaction();
                    event = realm.createObject(Event.class, System.currentTimeMillis());
                    event.setDate(Calendar.getInstance().getTime());
                    event.setLat(getArguments().getDouble("lat"));
                    event.setLon(getArguments().getDouble("lon"));
                    event.setName(sharedPreferences.getString("FB_NAME", AccessToken.getCurrentAccessToken()
                            .getUserId()));
                    event.setFacebook_id(AccessToken.getCurrentAccessToken().getUserId());
                    event.setType("accident");
                    realm.commitTransaction();
                    Toasty.success(getContext(), "Yahoo! Event was submitted", Toast.LENGTH_SHORT, true).show();
                    break;
            }
            // change needs the realm and editor set above, so it must stay after them.
            change();
        }
    }

    /**
     * Only valid after addData, which creates editor and opens realm.
     */
    public void change() {
        // Tells subscribers on the default EventBus that the event data has changed.
        EventBus.getDefault().post(new DataChangedEvent());
        // The time in milliseconds is what onClick parses back for the five-minute check.
        editor.putString("DATE", String.valueOf(Calendar
                .getInstance()
                .getTime()
                .getTime()));
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, saving DATE along with any config flag staged in addData.
        editor.apply();
        // Closes the instance opened in addData before the dialog goes away.
        realm.close();
        dismiss();
    }
}

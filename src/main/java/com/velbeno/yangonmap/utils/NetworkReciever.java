/*
 * Broadcast receiver that posts a NetworkChangedEvent to the default EventBus for every broadcast
 * it receives, without looking at the intent.
 */
package com.velbeno.yangonmap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

public class NetworkReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetworkChangedEvent());
    }
}

/*
 * Stops playback on the shared SoundPlayer instance whenever any broadcast reaches this receiver,
 * ignoring its action and extras.
 */
package com.torreren.mobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alerts.SoundPlayer;

public class NotificationCancelledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SoundPlayer.getInstance().stopPlayback();
    }
}

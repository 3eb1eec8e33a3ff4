/*
 * Runs the signed-in session as a foreground service. The first start command shows an ongoing
 * notification, builds and starts a controller, refreshes the location tracker, and registers for
 * settings broadcasts that refresh the tracker again. The state field guards both ends: later
 * start commands do nothing, and onDestroy stops the controller, the tracker and the receiver only
 * if a start happened. Bound clients get the instance through LocalBinder.
 */
package com.torreren.mobile.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.LoginActivity;

import app.dispatch2.BaseController;
import app.dispatch2.DispatchController;
import app.settings.AppSettings;
import app.util2.AppUtils;

/**
 * Keeps the signed-in session running: the pollers and the location feed. state is 1 while no
 * session runs in this process (LoginActivity then signs in again with the stored token), 2 once
 * started.
 */
public class ForegroundService extends Service {
    public static final String CHANNEL_ID = "session";
    public static final int NOTIFICATION_ID = 1;

    /**
     * Set to 2 on the first start command; nothing here sets it back to 1.
     */
    public int state = 1;
    public BaseController controller;
    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public ForegroundService getService() {
            return ForegroundService.this;
        }
    }

    public final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MdtApplication.instance.locationTracker.refresh();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (state == 1) {
            state = 2;
            startForeground(NOTIFICATION_ID, buildNotification());
            MdtApplication app = MdtApplication.instance;
            // A session with MDT access gets a DispatchController and any other session gets a
            // BaseController; both are started and stopped through the same calls.
            controller = ((AppSettings) app.component.remote).session.hasMdtAccess()
                    ? new DispatchController() : new BaseController();
            controller.start();
            app.locationTracker.refresh();
            AppUtils.localBroadcastManager.registerReceiver(settingsReceiver, new IntentFilter("BROADCAST_SETTINGS_UPDATED"));
        }
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process, so a new process begins with no session and state 1.
        return START_NOT_STICKY;
    }

    public Notification buildNotification() {
        // Notification channels exist only from API 26; older versions use the channel id without
        // creating a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Tapping the notification opens LoginActivity. From API 31 a pending intent must declare
        // its mutability, hence FLAG_IMMUTABLE.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(open)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        if (state == 2) {
            controller.stop();
            MdtApplication.instance.locationTracker.stop();
            AppUtils.unregisterReceiver(settingsReceiver);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

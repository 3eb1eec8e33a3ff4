package app.alerts;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import c.f.b.i;
import c.f.b.j;

import com.torreren.mobile.R;
import com.torreren.mobile.receivers.NotificationCancelledReceiver;

/**
 * Helper for showing and updating system notifications
 *
 */
public class NotificationHelper {
    /**
     * Created on first use and then kept. It holds the application context, so no activity passed
     * in is retained.
     */
    public static NotificationHelper instance;
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Gets the singleton instance of this class
     *
     * @param context The current context
     * @return The singleton instance of this class
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Shows system notification with specified text
     *
     * @param title   The notification title
     * @param message Notification text to show
     * @param id      The notification id
     * @param target  Intent target
     */
    public void showNotification(String title, String message, int id, Class<?> target) {
        Intent intent = new Intent(context, target).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 is used on every call, so these PendingIntents match across notifications
        // with the same target. FLAG_ONE_SHOT lets each be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Intent notificationCancelledIntent = new Intent(context, NotificationCancelledReceiver.class);
        // The delete intent is sent when the user dismisses the notification.
        PendingIntent cancelledPendingIntent = PendingIntent.getBroadcast(context, 0, notificationCancelledIntent, PendingIntent.FLAG_ONE_SHOT);

        j notificationBuilder = new j(context, null);

        notificationBuilder.n.icon = R.drawable.app_icon;
        notificationBuilder.f(title);
        notificationBuilder.n.deleteIntent = cancelledPendingIntent;
        i style = new i();
        style.b = j.b(message);
        notificationBuilder.j(style);
        notificationBuilder.g(2, true);
        notificationBuilder.e(message);
        notificationBuilder.f = pendingIntent;

        // With a null tag, notifying again with the same id replaces the earlier notification.
        notificationManager.notify(null, id, notificationBuilder.a());
    }
}

package app.alerts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torreren.mobile.R;
import com.torreren.mobile.receivers.NotificationCancelledReceiver;

/**
 * Helper for showing and updating system notifications
 *
 */
public class NotificationHelper {
    /**
     * Every notification goes to this one channel; from Android 8 nothing is posted without one.
     */
    public static final String CHANNEL_ID = "dispatch_alerts";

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
        // The notification id is used as request code, so each notification gets its own
        // PendingIntents. FLAG_ONE_SHOT lets each be sent only once; Android 12 and later
        // also want the mutability stated.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Intent notificationCancelledIntent = new Intent(context, NotificationCancelledReceiver.class);
        // The delete intent is sent when the user dismisses the notification.
        PendingIntent cancelledPendingIntent = PendingIntent.getBroadcast(context, id, notificationCancelledIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        notificationBuilder.setSmallIcon(R.drawable.app_icon);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setDeleteIntent(cancelledPendingIntent);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        notificationBuilder.setStyle(style);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentText(message);
        notificationBuilder.setContentIntent(pendingIntent);

        // With a null tag, notifying again with the same id replaces the earlier notification.
        notificationManager.notify(null, id, notificationBuilder.build());
    }
}

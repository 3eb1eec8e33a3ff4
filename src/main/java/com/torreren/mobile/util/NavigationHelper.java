package com.torreren.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.torreren.mobile.R;

/**
 * Turn-by-turn navigation and the texts for intervals, ETAs and vehicle statuses.
 */
public class NavigationHelper {

    /**
     * Opens the device's navigation app on the point.
     */
    public static void startNavigation(Context context, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latitude + "," + longitude));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * An interval in milliseconds as whole minutes, or as seconds below one minute.
     */
    public static String formatInterval(long millis, Context context) {
        long seconds = millis / 1000;
        if (seconds < 60 || seconds % 60 != 0) {
            return context.getString(R.string.interval_seconds, seconds);
        }
        return context.getString(R.string.interval_minutes, seconds / 60);
    }

    /**
     * An ETA in seconds (as CalculateEtasIntentService gives it) in whole minutes, at least one.
     */
    public static String formatEta(long etaSeconds, Context context) {
        return context.getString(R.string.eta_minutes, Math.max(1, etaSeconds / 60 + (etaSeconds % 60 > 0 ? 1 : 0)));
    }

    /**
     * The name of the vehicle's status group.
     */
    public static String getVehicleStatus(Vehicle vehicle, Context context) {
        return vehicle.getParentGroup().getName();
    }
}

/*
 * Dialog button handler that asks the login activity for the background location permission when
 * clicked.
 */
package app.dispatch.ui;

import android.content.DialogInterface;

import com.torreren.mobile.activities.LoginActivity;

public final class BackgroundLocationRequester implements DialogInterface.OnClickListener
{
    public final LoginActivity activity;
    
    public BackgroundLocationRequester(final LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // The user's answer reaches the activity's permission-result callback under request code
        // 125.
        this.activity.requestPermissions(new String[] { "android.permission.ACCESS_BACKGROUND_LOCATION" }, 125);
    }
}

/*
 * Dialog button handler that sends the user from the login screen to the system app-details page
 * of this app.
 */
package app.dispatch.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torreren.mobile.activities.LoginActivity;

public final class SettingsLauncher implements DialogInterface.OnClickListener
{
    public final LoginActivity activity;
    
    public SettingsLauncher(final LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // Opens the system settings page of this app
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI built from the activity's own package name selects which app's details
        // page opens.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}

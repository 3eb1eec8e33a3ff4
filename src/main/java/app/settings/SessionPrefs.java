/*
 * Exposes login session flags and identifiers stored in one SharedPreferences file, with each
 * getter supplying its own default for a missing key. Writes go through a single editor created in
 * the constructor and reused by clear.
 */
package app.settings;

import android.content.SharedPreferences;

import app.model.base.UserSettings;

/**
 * Session settings kept in shared preferences.
 */
public class SessionPrefs extends UserSettings {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SessionPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
        // This one editor serves every write made by the instance.
        this.editor = prefs.edit();
        // Each construction blanks the stored password key.
        editor.putString("password_", "").apply();
    }

    // Resets all session preference keys to their defaults.
    @Override
    public void clear() {
        // Each put is committed on its own, giving sixteen synchronous writes; user_name_,
        // company_name_, password_, one_way_mdt_, show_cancel_button and show_emergency_button are
        // not written here.
        editor.putBoolean("logged_in_", false).commit();
        editor.putString("pin_number_", "").commit();
        editor.putString("device_id_", "").commit();
        editor.putString("auth_token_", "").commit();
        editor.putInt("fleet_id_", 0).commit();
        editor.putInt("sub_user_id_", 0).commit();
        editor.putInt("vehicle_id_", 0).commit();
        editor.putInt("days_until_password_change", 0).commit();
        editor.putBoolean("vehicle_has_gps_", false).commit();
        editor.putBoolean("crew_supplied_mileage", false).commit();
        editor.putBoolean("access_mdt_", false).commit();
        editor.putBoolean("access_monitor_", false).commit();
        editor.putBoolean("force_password_change", false).commit();
        editor.putBoolean("show_job_summary", true).commit();
        editor.putBoolean("allow_override_destination", true).commit();
        editor.putBoolean("allow_set_destination_unless_set", true).commit();
    }

    @Override
    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in_", false);
    }

    @Override
    public boolean isOneWayMdt() {
        return prefs.getBoolean("one_way_mdt_", false);
    }

    @Override
    public boolean showCancelButton() {
        return prefs.getBoolean("show_cancel_button", true);
    }

    @Override
    public boolean showJobSummary() {
        return prefs.getBoolean("show_job_summary", true);
    }

    @Override
    public boolean showEmergencyButton() {
        return prefs.getBoolean("show_emergency_button", true);
    }

    @Override
    public boolean isOverrideDestinationAllowed() {
        return prefs.getBoolean("allow_override_destination", true);
    }

    @Override
    public boolean canSetDestination() {
        // True when either flag is set, e.g. a false set-unless-set flag with override allowed
        // still gives true; only both false gives false.
        return prefs.getBoolean("allow_set_destination_unless_set", true)
                || isOverrideDestinationAllowed();
    }

    @Override
    public boolean hasMdtAccess() {
        // A missing key grants access here, while a missing monitor-access key denies it.
        return prefs.getBoolean("access_mdt_", true);
    }

    @Override
    public boolean hasMonitorAccess() {
        return prefs.getBoolean("access_monitor_", false);
    }

    @Override
    public String getUserName() {
        // AppSettings builds its per-user preference file name from this value.
        return prefs.getString("user_name_", "");
    }

    @Override
    public int getVehicleId() {
        return prefs.getInt("vehicle_id_", 0);
    }

    @Override
    public boolean hasVehicleGps() {
        return prefs.getBoolean("vehicle_has_gps_", false);
    }

    @Override
    public boolean isCrewSuppliedMileage() {
        return prefs.getBoolean("crew_supplied_mileage", false);
    }

    @Override
    public String getCompanyName() {
        return prefs.getString("company_name_", "");
    }
}

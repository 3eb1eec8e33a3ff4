/*
 * Reads and writes app settings from two preference stores. Session data goes through a
 * SessionPrefs over a fixed file, and user preferences live in a file named after the current
 * session's user name. Getters look up the per-user file on every call, so they follow whichever
 * user the session holds at that moment. Set-valued settings are checked with containsSetValue and
 * edited with updateStringSet.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.model.base.BaseRecord;
import app.model.base.UserSettings;
import app.util.TextBuilder;

/**
 * App settings:
 * * getSession() -> session data found in SessionPrefs.class
 * * getPrefs() -> the preferences of the current user.
 */
public class AppSettings extends BaseRecord {

    public Context context;
    public UserSettings session;

    public AppSettings(Context application) {
        // Keeps the application context, not the one passed in.
        this.context = application.getApplicationContext();
        SharedPreferences prefs = application.getSharedPreferences("com.FEM.app.prefs",0);
        this.session = new SessionPrefs(prefs);
    }

    public boolean showPartnerIncidents() {
        return containsSetValue("settings_supervisor_filters_v2", "PartnerIncidents", true);
    }

    public boolean showPartnerVehicles() {
        return containsSetValue("settings_supervisor_filters_v2", "PartnerVehicles", true);
    }

    public boolean showRadarOverlay() {
        return containsSetValue("settings_weather", "RadarOverlay", false);
    }

    public boolean showWeatherAlerts() {
        return containsSetValue("settings_weather", "WeatherAlerts", false);
    }

    /**
     * The default is returned only when the key is absent; a stored set, even an empty one,
     * decides by membership.
     */
    public final boolean containsSetValue(String key, String value, boolean defaultSetting) {
        Set<String> set = getPrefs().getStringSet(key,null);
        if (set == null)
            return defaultSetting;
        else
            return set.contains(value);
    }

    public SharedPreferences getPrefs() {
        return context.getSharedPreferences(getPrefsName(),0);
    }

    public String getPrefsName() {
        // e.g. user U reads the file preferences.v1.U.
        return TextBuilder.builder("preferences.v1.").append(session.getUserName()).toString();
    }

    public UserSettings getSession() {
        return session;
    }

    public int getMapType() {
        // The value is stored as a string, so a non-numeric value throws NumberFormatException;
        // the refresh interval below behaves the same way.
        return Integer.parseInt(getPrefs().getString("settings_map_type", "1"));
    }

    public int getRefreshInterval() {
        return Integer.parseInt(getPrefs().getString("setting_refresh", "30000"));
    }

    public boolean isLocationFeedEnabled() {
        return getPrefs().getBoolean("location_feed_pref_enabled", false);
    }

    public int getLocationIntervalPref() {
        return getPrefs().getInt("location_feed_pref_interval", 30);
    }

    public boolean canToggleLocationFeed() {
        return getPrefs().getBoolean("location_feed_pref_can_toggle", true);
    }

    public boolean isLocationFeedActive() {
        // When the feed is enabled and the user may toggle it, the user's choice decides;
        // otherwise the enabled flag alone decides, so a disabled feed is always inactive.
        if (isLocationFeedEnabled() && canToggleLocationFeed()) {
            return getPrefs().getBoolean("location_feed_user_enabled", false);
        } else {
            return isLocationFeedEnabled();
        }
    }
    public int getLocationInterval() {
        // A stored interval of -1 hands the choice to the user, whose value is kept as a string
        // defaulting to 30.
        if (getLocationIntervalPref() == -1) {
            return Integer.parseInt(getPrefs().getString("location_feed_user_interval", "30"));
        } else {
            return getLocationIntervalPref();
        }
    }


    public final void updateStringSet(String prefsName, String value, boolean addRemove) {
        if (addRemove) {
            // Copies the stored set before changing it, since the set getStringSet returns must
            // not be modified; a missing key starts from an empty set.
            Set<String> stringSet = new HashSet<String>(getPrefs().getStringSet(prefsName, new HashSet<String>()));
            stringSet.add(value);
            // apply writes asynchronously; addRemove true adds the value and false removes it.
            getPrefs().edit().putStringSet(prefsName, stringSet).apply();
        } else {
            Set<String> stringSet = new HashSet<String>(getPrefs().getStringSet(prefsName, new HashSet<String>()));
            stringSet.remove(value);
            getPrefs().edit().putStringSet(prefsName, stringSet).apply();
        }
    }

}

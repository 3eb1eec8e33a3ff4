/*
 * Shows the app's preference screen inside this activity, themed by the night-mode flag read when
 * the activity is created. SettingsFragment binds to the shared-preferences file named by
 * AppSettings and loads the preference XML. It then removes the supervisor group, or the location
 * and notification groups, when the session lacks monitor or tracking access. Three update methods
 * set enabled state and summaries from AppSettings and the stored values. They run once after the
 * groups are pruned and again on every preference change, and each change also sends a local
 * BROADCAST_SETTINGS_UPDATED broadcast.
 */
package com.torreren.mobile.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import androidx.appcompat.app.AppCompatActivity;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.util.NavigationHelper;

import app.settings.AppSettings;
import app.util2.AppUtils;

/**
 * Settings menu
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window and inflated views use it; the
        // flag is read only here, so changing it later does not restyle an open screen.
        if (MonitorActivity.nightMode) {
            setTheme(R.style.Theme_App_Night);
        } else {
            setTheme(R.style.Theme_App_Day);
        }

        super.onCreate(savedInstanceState);

        this.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.action_bar_background)));

        // The fragment fills the activity's root content view, so no layout file is inflated for
        // the activity.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Chooses among three states. If the feed is inactive, the interval list is disabled with
         * an empty summary. If the feed is active and getLocationIntervalPref() is -1, the list is
         * enabled. For any other value it stays disabled. In both active cases the summary shows
         * the current interval, which is scaled by 1000 first, so 30 reaches formatInterval as
         * 30000.
         */
        public final void updateLocationPreferences() {
            final AppSettings settings = (AppSettings) MdtApplication.instance.component.remote;
            ListPreference locationIntervalPref = (ListPreference)
                    getPreferenceScreen().findPreference("location_feed_user_interval");
            if (locationIntervalPref != null) {
                final String formattedInterval = NavigationHelper.formatInterval(settings.getLocationInterval() * 1000, getActivity());
                if (!settings.isLocationFeedActive())
                {
                    locationIntervalPref.setEnabled(false);
                    locationIntervalPref.setSummary("");
                }
                else if (settings.getLocationIntervalPref() == -1) {
                    locationIntervalPref.setEnabled(true);
                    locationIntervalPref.setSummary(getString(R.string.setting_location_summary, formattedInterval));
                } else {
                    locationIntervalPref.setEnabled(false);
                    locationIntervalPref.setSummary(getString(R.string.setting_location_summary, formattedInterval));
                }
            }

            // The switch mirrors the feed's live state from AppSettings rather than its stored
            // value, and it can be flipped only when canToggleLocationFeed() allows it.
            SwitchPreference locationEnabledPref = (SwitchPreference)
                    getPreferenceScreen().findPreference("location_feed_user_enabled");
            if (locationEnabledPref != null) {

                locationEnabledPref.setChecked(settings.isLocationFeedActive());
                locationEnabledPref.setEnabled(settings.canToggleLocationFeed());
            }
        }

        /**
         * Enables the multi-select list of notification settings only while the master
         * notifications switch is checked.
         */
        public final void updateNotificationPreferences() {
            SwitchPreference notificationsEnabled = (SwitchPreference)
                    getPreferenceScreen().findPreference("settings_notifications_enabled");
            MultiSelectListPreference notificationSettings = (MultiSelectListPreference)
                    getPreferenceScreen().findPreference("settings_notifications");
            if (notificationsEnabled != null) {
                notificationSettings.setEnabled(notificationsEnabled.isChecked());
            }
        }

        public final void updateRefreshPreference() {
            ListPreference refreshPref = (ListPreference) getPreferenceScreen().findPreference("setting_refresh");
            if (refreshPref != null) {
                // A stored value of "-1" shows the off summary; any other value puts the display
                // text of the selected entry into the summary, not the raw value.
                if (refreshPref.getValue().equals("-1")) {
                    refreshPref.setSummary(getString(R.string.setting_refresh_summary_off));
                } else {
                    refreshPref.setSummary(getString(R.string.setting_refresh_summary, refreshPref.getEntry()));
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            final AppSettings settings = (AppSettings) MdtApplication.instance.component.remote;
            final String prefsName = settings.getPrefsName();

            // Must come before addPreferencesFromResource; otherwise the preferences would read
            // and write the default shared-preferences file instead of the one AppSettings names.
            getPreferenceManager().setSharedPreferencesName(prefsName);
            addPreferencesFromResource(R.xml.preference);

            // Registered on that same named file, so only changes to it reach
            // onSharedPreferenceChanged.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            final boolean isSupervisor = settings.session.hasMonitorAccess();
            final boolean isTracking = settings.session.hasMdtAccess();

            // Removed groups leave the screen's hierarchy, so later findPreference lookups for
            // their children return null; the null checks in the refresh and location update
            // methods let onSharedPreferenceChanged call them for every user.
            if (!isSupervisor) {
                getPreferenceScreen().removePreference(
                        getPreferenceScreen().findPreference(getString(R.string.setting_supervisor_group)));
            } else {
                updateRefreshPreference();
            }

            if (!isTracking) {
                getPreferenceScreen().removePreference(
                        getPreferenceScreen().findPreference(getString(R.string.setting_location_group)));
                getPreferenceScreen().removePreference(
                        getPreferenceScreen().findPreference(getString(R.string.setting_notifications_group)));
            } else {
                updateLocationPreferences();
                updateNotificationPreferences();
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Guards the update methods, which need getString and getActivity, against a change
            // arriving while the fragment is not attached.
            if (isAdded()) {
                updateRefreshPreference();
                updateLocationPreferences();
                updateNotificationPreferences();
                AppUtils.localBroadcastManager.sendBroadcast(new Intent("BROADCAST_SETTINGS_UPDATED"));
            }
        }
    }
}

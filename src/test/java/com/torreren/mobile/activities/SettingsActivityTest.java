/*
 * Signs in as supervisor through the login test helpers, opens the settings screen, and chooses a
 * 60000 ms refresh interval in its list preference. It then checks both the summary the preference
 * shows and the interval that AppSettings returns, so the settings screen and the pollers read the
 * same stored value.
 */
package com.torreren.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.torreren.mobile.MdtApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestServer;
import app.settings.AppSettings;
import dispatchserver.DispatchServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    DispatchServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshIntervalChosenInSettingsIsTheOneThePollersRead() {
        LoginActivity login = LoginActivityTest.launch();
        LoginActivityTest.signIn(login, "acme", "super", "super123");
        // Sign-in finishes first, so the interval is read from the application's signed-in remote
        // component.
        assertEquals(MonitorActivity.class.getName(), LoginActivityTest.nextScreen(login).getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the fragment manager's pending transactions, so the PreferenceFragment is attached
        // under android.R.id.content before it is looked up.
        settings.getFragmentManager().executePendingTransactions();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference refresh = (ListPreference) fragment.findPreference("setting_refresh");
        refresh.setValue("60000");
        // Running the main looper lets the preference's change handling update the summary before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Refresh every minute", refresh.getSummary().toString());
        assertEquals(60000, ((AppSettings) MdtApplication.instance.component.remote).getRefreshInterval());
    }
}

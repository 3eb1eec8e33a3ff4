package com.torreren.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.torreren.mobile.MdtApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestServer;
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
    public void serverAddressSavedInSettingsIsTheOneSignInUses() {
        // The app starts on an address where nothing answers.
        PreferenceManager.getDefaultSharedPreferences(MdtApplication.instance).edit()
                .putString("server_url", "http://127.0.0.1:1/").commit();
        MdtApplication.instance.openSession();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.getFragmentManager().executePendingTransactions();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        EditTextPreference address = (EditTextPreference) fragment.findPreference("server_url");
        assertEquals("http://127.0.0.1:1/", address.getText());
        // What the preference's dialog does on OK.
        if (address.getOnPreferenceChangeListener().onPreferenceChange(address, server.getBaseUrl())) {
            address.setText(server.getBaseUrl());
        }
        settings.finish();

        LoginActivity login = LoginActivityTest.launch();
        LoginActivityTest.signIn(login, "acme", "super", "super123");
        assertEquals(MonitorActivity.class.getName(), LoginActivityTest.nextScreen(login).getComponent().getClassName());
    }
}

/*
 * Checks the supervisor monitor screen that SupervisorScreen signs in and fills: the night-mode
 * menu toggle and its palette, keeping the polled lists while the server is down, and a single
 * sign-out when the server no longer knows the session. Each test changes the server or taps the
 * menu, then uses settle or await to run the main looper before it asserts.
 */
package com.torreren.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;

import com.torreren.mobile.R;

import org.junit.Test;

import app.util2.AppUtils;
import dispatchserver.DispatchServer;

public class MonitorActivityTest extends SupervisorScreen {

    @Test
    public void nightModeSwitchesThePalette() {
        // The day colour is read before the switch, because afterwards the themed value comes from
        // the night palette.
        int dayLabel = AppUtils.getColorFromAttr(screen, R.attr.textColorLabel);
        MenuItem nightMode = screen.menuController.menu.findItem(R.id.menu_night_mode);
        assertEquals("Night mode", nightMode.getTitle().toString());

        screen.onOptionsItemSelected(nightMode);
        settle();

        // The activity is read again from the controller after the switch, and the night checks
        // run on that reference.
        MonitorActivity night = screenController.get();
        assertTrue(MonitorActivity.nightMode);
        assertEquals(night.getColor(R.color.text_label_night), AppUtils.getColorFromAttr(night, R.attr.textColorLabel));
        assertEquals(screen.getColor(R.color.text_label_day), dayLabel);
        await(() -> night.menuController.menu != null);
        assertEquals("Day mode", night.menuController.menu.findItem(R.id.menu_night_mode).getTitle().toString());
    }

    @Test
    public void pollsFailingWhileTheServerIsDownKeepTheListsAndComeBackWhenItIsUp() throws Exception {
        server.stop();
        await(() -> CrewScreen.connectionIcon(screen) == R.drawable.menu_disconnected);
        assertFalse(screen.isFinishing());
        // The three polled vehicles stay listed while polls fail.
        assertEquals(3, fleet().getAllVehiclesList(false).size());

        server.start();
        await(() -> CrewScreen.connectionIcon(screen) == R.drawable.menu_connected);
        assertEquals(R.drawable.menu_connected, CrewScreen.connectionIcon(screen));
    }

    @Test
    public void serverEndingTheSessionSignsOutOnceWithTheMonitorText() throws Exception {
        int port = server.getPort();
        server.stop();
        // Same port, so the app's stored server URL reaches the new server, which has no seed and
        // therefore rejects the session.
        server = new DispatchServer().start(port); // knows no session
        await(screen::isFinishing);
        settle();
        // The extra settling gives a repeated sign-out time to start a second login screen; the
        // final assertNull shows only one was started.
        settle();

        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(screen.getString(R.string.bad_auth_token_monitor), login.getStringExtra("EXTRA_STATUS"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

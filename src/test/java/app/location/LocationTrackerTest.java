/*
 * Exercises the crew screen's location feed. CrewScreen's setup provides the test server, the crew
 * of vehicle 12 signed in and the screen running. The first test switches the feed on in
 * preferences and broadcasts the settings change. It waits for a GPS request on the shadowed
 * LocationManager, feeds one fix, and checks that the server stored the fix both as a position and
 * on the vehicle. The second test turns the feed on and then off synchronously before the main
 * looper runs, and expects no GPS request to be registered.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.activities.CrewScreen;

import org.junit.Test;

import java.util.List;

import app.util2.AppUtils;

public class LocationTrackerTest extends CrewScreen {

    @Test
    public void fixFromTheDeviceReachesTheServerAsTheVehiclesPosition() {
        // The crew turns the position feed on in Settings.
        MdtApplication.instance.component.getRemote().getPrefs().edit()
                .putBoolean("location_feed_user_enabled", true).commit();
        // The broadcast tells listeners that settings changed. The await two lines down then runs
        // the looper until the tracker has asked for GPS updates.
        AppUtils.localBroadcastManager.sendBroadcast(new Intent("BROADCAST_SETTINGS_UPDATED"));
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        await(() -> !shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.80);
        fix.setLongitude(-89.64);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // await idles the main looper in 200 ms steps for up to 20 s of real time, so the fix can
        // be sent and stored by the server.
        await(() -> !server.getPositions(VEHICLE).isEmpty());

        List<JsonObject> positions = server.getPositions(VEHICLE);
        assertEquals(1, positions.size());
        // Coordinates arrive as JSON doubles, so they are compared with a 1e-9 tolerance. The last
        // assertion checks the vehicle record as well as the position list.
        assertEquals(39.80, positions.get(0).get("lat").getAsDouble(), 1e-9);
        assertEquals(-89.64, positions.get(0).get("lon").getAsDouble(), 1e-9);
        assertEquals(39.80, server.getVehicle(VEHICLE).get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void feedTurnedOffBeforeTheClientConnectsAsksForNoFixes() {
        SharedPreferences prefs = MdtApplication.instance.component.getRemote().getPrefs();
        prefs.edit().putBoolean("location_feed_user_enabled", true).commit();
        // sendBroadcastSync dispatches to the receivers before returning, so the on and off
        // changes are both delivered, in order, before idle lets any posted work run.
        AppUtils.localBroadcastManager.sendBroadcastSync(new Intent("BROADCAST_SETTINGS_UPDATED"));
        prefs.edit().putBoolean("location_feed_user_enabled", false).commit();
        AppUtils.localBroadcastManager.sendBroadcastSync(new Intent("BROADCAST_SETTINGS_UPDATED"));
        shadowOf(Looper.getMainLooper()).idle();

        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }
}

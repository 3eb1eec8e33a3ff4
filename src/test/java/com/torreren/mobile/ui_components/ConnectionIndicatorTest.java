/*
 * Checks that a status chosen while the server is down stays shown, waits as one row in the local
 * unsentData table, and reaches the server once it is back, while the connection icon goes from
 * disconnected to connected.
 */
package com.torreren.mobile.ui_components;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.CrewScreen;

import org.junit.Test;

public class ConnectionIndicatorTest extends CrewScreen {

    @Test
    public void statusChangedWhileTheServerIsDownIsKeptShownAndSentWhenItIsBack() throws Exception {
        letStatusSettle();
        await(() -> connectionIcon(screen) == R.drawable.menu_connected);
        // The expected server value is one step past the status that settled before the server
        // stopped, since tapNextStatus is called once.
        int next = serverStatus() + 1;
        server.stop();

        tapNextStatus();
        await(() -> connectionIcon(screen) == R.drawable.menu_disconnected);
        assertEquals(R.drawable.menu_disconnected, connectionIcon(screen));
        assertEquals(1, unsent());

        server.start();
        await(() -> unsent() == 0 && connectionIcon(screen) == R.drawable.menu_connected);
        assertEquals(0, unsent());
        assertEquals(R.drawable.menu_connected, connectionIcon(screen));
        assertEquals(next, serverStatus());
    }

    /**
     * Counts the queued status requests by their URL in the unsentData table.
     */
    private long unsent() {
        return DatabaseUtils.queryNumEntries(MdtApplication.instance.component.requests.table.db, "unsentData",
                "url = ?", new String[] {"wsvehicle_statuses/set_status"});
    }
}

package com.torreren.mobile.ui_components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.widget.ImageView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.CrewScreen;

import org.junit.Test;

public class ConnectionIndicatorTest extends CrewScreen {

    @Test
    public void statusChangedWhileTheServerIsDownIsKeptShownAndSentWhenItIsBack() throws Exception {
        letStatusSettle();
        await(() -> icon() == R.drawable.menu_connected);
        int next = serverStatus() + 1;
        server.stop();

        tapNextStatus();
        await(() -> icon() == R.drawable.menu_disconnected);
        assertEquals(R.drawable.menu_disconnected, icon());
        assertEquals(1, unsent());

        server.start();
        await(() -> unsent() == 0 && icon() == R.drawable.menu_connected);
        assertEquals(0, unsent());
        assertEquals(R.drawable.menu_connected, icon());
        assertEquals(next, serverStatus());
    }

    private int icon() {
        ImageView image = screen.findViewById(R.id.connected_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private long unsent() {
        return DatabaseUtils.queryNumEntries(MdtApplication.instance.component.requests.table.db, "unsentData",
                "url = ?", new String[] {"wsvehicle_statuses/set_status"});
    }
}

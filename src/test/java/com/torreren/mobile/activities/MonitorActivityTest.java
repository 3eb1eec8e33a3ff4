package com.torreren.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import com.torreren.mobile.R;

import org.junit.Test;

import app.util2.AppUtils;

public class MonitorActivityTest extends SupervisorScreen {

    @Test
    public void nightModeSwitchesThePalette() {
        int dayLabel = AppUtils.getColorFromAttr(screen, R.attr.textColorLabel);
        MenuItem nightMode = screen.menuController.menu.findItem(R.id.menu_night_mode);
        assertEquals("Night mode", nightMode.getTitle().toString());

        screen.onOptionsItemSelected(nightMode);
        settle();

        MonitorActivity night = screenController.get();
        assertTrue(MonitorActivity.nightMode);
        assertEquals(night.getColor(R.color.text_label_night), AppUtils.getColorFromAttr(night, R.attr.textColorLabel));
        assertEquals(screen.getColor(R.color.text_label_day), dayLabel);
        await(() -> night.menuController.menu != null);
        assertEquals("Day mode", night.menuController.menu.findItem(R.id.menu_night_mode).getTitle().toString());
    }
}

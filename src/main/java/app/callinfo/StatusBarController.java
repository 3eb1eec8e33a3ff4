/*
 * Keeps a colored status bar showing the vehicle's current status group name and, through a
 * StatusTicker, the time spent in it. bind must run first to look up the views and create the
 * ticker. It then either restores the saved group and start time from the bundle or calls refresh.
 * refresh reads the current group from the shared application state. When that group's name
 * differs from the one shown, it recolors the bar, rewrites the text and restarts the ticker from
 * now.
 */
package app.callinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.colors.ColorPalette;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

public class StatusBarController {
    public LinearLayout statusBar;
    public TextView statusText;
    public StatusTicker ticker;
    /**
     * Group currently on display; refresh compares its name, not the object, to decide whether to
     * restart the clock.
     */
    public VehicleStatusGroup currentStatus;
    public ColorPalette colorResolver;

    public StatusBarController(ColorPalette colorResolver) {
        this.colorResolver = colorResolver;
    }

    public void bind(View view, Bundle savedInstanceState) {
        statusBar = view.findViewById(R.id.status_bar);
        statusText = view.findViewById(R.id.current_status_bar_text);
        ticker = new StatusTicker((TextView)view.findViewById(R.id.status_bar_ticker));

        // Restore the status bar state by either starting it upon startup,
        // configuration change, or by waiting for it to be set.
        if(savedInstanceState != null)
            currentStatus = (VehicleStatusGroup)savedInstanceState.getSerializable("TICKER_STATUS");

        // Restoring only when both a bundle and a saved status exist lets the elapsed time keep
        // running from the saved start instead of zero. Removing pending ticks before posting
        // keeps a single tick loop updating the text.
        if(currentStatus != null && savedInstanceState != null) {
            long startTime = savedInstanceState.getLong("TICKER_TIME");
            ticker.handler.removeCallbacks(ticker.tickRunnable);
            ticker.startTime = startTime;
            ticker.handler.post(ticker.tickRunnable);
            statusBar.setBackgroundColor(colorResolver.getColor(currentStatus.getColor()));
            String status =
                    statusText.getContext()
                            .getString(R.string.current_status, currentStatus.getName());
            statusText.setText(status);
        }
        else {
            refresh(); // this will set currentStatus, color, & start ticker.
        }
    }

    public synchronized void refresh() {
        VehicleStatusGroup status = MdtApplication.instance.mdtState.vehicleStatusGroup;

        if(statusBar     == null ||
                statusText    == null ||
                status        == null) {
            // Not ready for use yet
            return;
        }

        // Only update display when we change to a different group.
        if(currentStatus == null ||
                !status.getName().equals(currentStatus.getName())) {
            currentStatus = status;
            statusBar.setBackgroundColor(colorResolver.getColor(status.getColor()));
            //noinspection ConstantConditions
            String statusTextStr = statusText.getContext()
                    .getString(R.string.current_status, currentStatus.getName());
            statusText.setText(statusTextStr);
            // Restarting from now resets the shown time to 00:00:00 on every change of group name,
            // but not when the same group is reported again.
            long now = System.currentTimeMillis();
            ticker.handler.removeCallbacks(ticker.tickRunnable);
            ticker.startTime = now;
            ticker.handler.post(ticker.tickRunnable);
        }
    }
}

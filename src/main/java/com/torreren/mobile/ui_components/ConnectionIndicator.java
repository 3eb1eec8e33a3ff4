/*
 * Compound view that shows connection status and request activity from local broadcasts. Each
 * constructor inflates the indicator layout into itself and finds the icon, background and
 * progress bar. While the view is attached, BROADCAST_NETWORK_STATUS swaps the icon and background
 * between connected and disconnected looks. BROADCAST_TRACKED_REQUESTS_UPDATE shows the progress
 * bar while its reported count is positive. Detaching unregisters both receivers.
 */
package com.torreren.mobile.ui_components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torreren.mobile.R;

import app.util2.AppUtils;

public class ConnectionIndicator extends RelativeLayout {

    private ImageView imageView;
    private View connectionStatusBackground;
    private ProgressBar progressBar;
    private final BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing EXTRA_STATUS counts as disconnected; the icon and background are always
            // switched together in the same branch.
            boolean connected = intent.getBooleanExtra("EXTRA_STATUS", false);
            if (imageView != null) {
                if (connected) {
                    imageView.setImageResource(R.drawable.menu_connected);
                    connectionStatusBackground.setBackgroundResource(R.drawable.connection_status_background);
                } else {
                    imageView.setImageResource(R.drawable.menu_disconnected);
                    connectionStatusBackground.setBackgroundResource(R.drawable.connection_status_background_disc);
                }
            }
        }
    };

    private final BroadcastReceiver updatesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int count = intent.getIntExtra("EXTRA_COUNT", 0);
            // A count of 0, a negative count or a missing extra hides the bar with INVISIBLE,
            // which keeps its layout space so neighbouring views do not shift.
            if (count > 0) {
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(INVISIBLE);
            }
        }
    };

    public ConnectionIndicator(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by every constructor; the receivers rely on the views found here.
     */
    private void init() {
        inflate(getContext(), R.layout.connection_status_indicator, this);
        imageView = (ImageView) findViewById(R.id.connected_image);
        connectionStatusBackground = findViewById(R.id.connection_status_background);
        progressBar = (ProgressBar) findViewById(R.id.connection_progressbar);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with onDetachedFromWindow, so a detached indicator gets no
        // updates and a re-attached one registers again.
        AppUtils.localBroadcastManager.registerReceiver(networkStatusReceiver, new IntentFilter("BROADCAST_NETWORK_STATUS"));
        AppUtils.localBroadcastManager.registerReceiver(updatesReceiver, new IntentFilter("BROADCAST_TRACKED_REQUESTS_UPDATE"));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterReceiver(networkStatusReceiver);
        AppUtils.unregisterReceiver(updatesReceiver);
    }

    public ConnectionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConnectionIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}

package com.torreren.mobile.util;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: keeps whether the activity is between onStart and onStop.
 */
public abstract class RootActivity extends AppCompatActivity {
    public boolean started;

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        started = false;
        super.onStop();
    }
}

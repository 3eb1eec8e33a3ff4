package com.torreren.mobile;

import com.pelrilio.fe_android_fleet_library.android.TorrerenApplication;

/**
 * The app's Application: builds the session objects the screens and services share.
 */
public class MdtApplication extends TorrerenApplication {
    public static MdtApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}

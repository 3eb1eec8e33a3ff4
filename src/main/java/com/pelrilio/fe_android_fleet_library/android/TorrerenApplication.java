/*
 * Abstract Application base class that declares no members of its own.
 */
package com.pelrilio.fe_android_fleet_library.android;

import android.app.Application;

public abstract class TorrerenApplication extends Application {
}

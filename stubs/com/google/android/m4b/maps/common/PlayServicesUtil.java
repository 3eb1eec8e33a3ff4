// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that dynamic/LifecycleDelegate uses.
package com.google.android.m4b.maps.common;

import android.content.Context;
import android.content.Intent;

public class PlayServicesUtil {
  public static int isPlayServicesAvailable(Context a) { return 0; }
  public static Object getApkVersion(Context a) { return null; }
  public static Intent getResolutionIntent(int a) { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MyLocationLayer uses.
package com.google.android.m4b.maps.ui;

import android.content.Context;
import android.view.View;

public class AccessibilityHelper {
  public static boolean isEnabled(Context a) { return false; }
  public static void announce(View a, String b) {}
}

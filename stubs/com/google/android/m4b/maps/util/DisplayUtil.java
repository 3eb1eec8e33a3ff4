// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapGestureListener uses.
package com.google.android.m4b.maps.util;

public class DisplayUtil {
  public static float toPixels(int a) { return 0f; }
}

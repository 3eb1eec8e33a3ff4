// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapGestureListener uses.
package com.google.android.m4b.maps.config;

public class DeviceConfig {
  public static boolean coarseZoomSnap;
}

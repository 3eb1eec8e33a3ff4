// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/CameraController uses.
package com.google.android.m4b.maps.time;

public class Clock {
  public static Clock getInstance() { return null; }
  public static long now() { return 0; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapGestureListener uses.
package com.google.android.m4b.maps.gesture;

public class GestureMath {
  public static float angle(float a, float b, float c, float d) { return 0f; }
}

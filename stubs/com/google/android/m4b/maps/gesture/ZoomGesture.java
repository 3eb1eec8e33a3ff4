// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapGestureListener uses.
package com.google.android.m4b.maps.gesture;

public class ZoomGesture {
  public boolean isZoomOut() { return false; }
  public double getScaleFactor() { return 0d; }
  public float getFocusX() { return 0f; }
  public float getFocusY() { return 0f; }
  public boolean shouldSnap() { return false; }
}

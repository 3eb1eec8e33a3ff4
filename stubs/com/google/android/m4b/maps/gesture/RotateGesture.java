// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapGestureListener uses.
package com.google.android.m4b.maps.gesture;

public class RotateGesture {
  public float getAngle() { return 0f; }
  public float getFocusX() { return 0f; }
  public float getFocusY() { return 0f; }
  public void setViewSize(int a, int b) {}
}

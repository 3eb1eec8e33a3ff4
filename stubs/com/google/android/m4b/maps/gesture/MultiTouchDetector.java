// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapGestureListener uses.
package com.google.android.m4b.maps.gesture;

public class MultiTouchDetector {
  public interface Listener {
    boolean onScale(ScaleGesture a);
    boolean onZoom(ZoomGesture a);
    boolean onRotate(RotateGesture a);
  }
}

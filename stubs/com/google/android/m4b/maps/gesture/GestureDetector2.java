// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapView uses.
package com.google.android.m4b.maps.gesture;

import android.view.MotionEvent;
import com.google.android.m4b.maps.overlay.MapGestureListener;

public class GestureDetector2 {
  public boolean onTouchEvent(MotionEvent a) { return false; }
  public void initialize(Object a, MapGestureListener b) {}
}

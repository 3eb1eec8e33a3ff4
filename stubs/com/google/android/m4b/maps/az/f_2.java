// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/u uses.
package com.google.android.m4b.maps.az;

import android.view.MotionEvent;
import com.google.android.m4b.maps.overlay.ap;

public class f_2 {
  public boolean a(MotionEvent a) { return false; }
  public void a(Object a, ap b) {}
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.cg;

import android.view.MotionEvent;
import com.google.android.m4b.maps.bd.c_2;

public class u {
  public u(com.google.android.m4b.maps.bd.u a, c_2 b) {}
  public boolean dispatchHoverEvent(MotionEvent a) { return false; }
  public void a() {}
}

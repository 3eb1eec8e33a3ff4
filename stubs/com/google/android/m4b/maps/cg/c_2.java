// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, overlay/u use.
package com.google.android.m4b.maps.cg;

import com.google.android.m4b.maps.geometry.bg;

public class c_2 {
  public bg c() { return null; }
  public boolean a() { return false; }
}

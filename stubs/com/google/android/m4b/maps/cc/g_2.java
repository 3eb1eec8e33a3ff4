// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, cc/k use.
package com.google.android.m4b.maps.cc;

import com.google.android.m4b.maps.geometry.ag;

public class g_2 {
  public ag k() { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that bx/m, bx/n use.
package com.google.android.m4b.maps.bx;

public interface ai {
  void a(boolean a, boolean b);
}

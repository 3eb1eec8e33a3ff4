// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that overlay/u uses.
package com.google.android.m4b.maps.overlay;

public interface ae {
  void c();
  void b();
}

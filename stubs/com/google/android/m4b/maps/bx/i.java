// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that bd/u, bx/j, bx/k and 4 more use.
package com.google.android.m4b.maps.bx;

public interface i {
  i AMBIENT = null;
  i HYBRID = null;
  i NORMAL = null;
  i RASTER_ONLY = null;
  i TERRAIN = null;
}

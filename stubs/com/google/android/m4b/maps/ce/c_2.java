// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that bd/u, overlay/u use.
package com.google.android.m4b.maps.ce;

import com.google.android.m4b.maps.bd.u;

public interface c_2 {
  u t = null;
  u u = null;
}

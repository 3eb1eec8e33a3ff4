// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that tiles2/TileUrlBuilder uses.
package com.google.android.m4b.maps.cl;

import com.google.android.m4b.maps.wire.WireSchema;

public class MarkerTree {
  public static WireSchema anchors;
  public static WireSchema bounds;
  public static WireSchema root;
}

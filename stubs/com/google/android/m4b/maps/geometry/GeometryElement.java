// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/StyledTile uses.
package com.google.android.m4b.maps.geometry;

import java.io.DataInput;

public class GeometryElement {
  public MapPoint3 getAnchor() { return null; }
  public int estimateSize() { return 0; }
  public static GeometryElement read(DataInput a, TileOrigin b) { return null; }
}

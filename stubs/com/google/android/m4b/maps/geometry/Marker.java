// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/StyledTile uses.
package com.google.android.m4b.maps.geometry;

public class Marker {
  public static int estimateSize() { return 0; }
  public static class Icon {
    public static Icon DEFAULT;
    public static Icon read(java.io.DataInput a) { return null; }
  }
}

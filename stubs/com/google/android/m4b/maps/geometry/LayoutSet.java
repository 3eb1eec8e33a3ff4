// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/IndexedEntry, geometry/StyledTile use.
package com.google.android.m4b.maps.geometry;

import java.io.DataInput;

public class LayoutSet {
  public Style getStyle() { return null; }
  public int getSortKey() { return 0; }
  public String getDescription() { return null; }
  public int getLayer() { return 0; }
  public String getLabel() { return null; }
  public static LayoutSet read(DataInput a, TileHeader b) { return null; }
}

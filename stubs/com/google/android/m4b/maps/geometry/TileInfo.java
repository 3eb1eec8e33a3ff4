// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/IndexedEntry, geometry/StyledTile use.
package com.google.android.m4b.maps.geometry;

public class TileInfo {
  public int getTileKey() { return 0; }
  public int getId() { return 0; }
}

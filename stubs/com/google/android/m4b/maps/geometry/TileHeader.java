// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/Feature, geometry/IndexedEntry, geometry/StyledTile and 1 more use.
package com.google.android.m4b.maps.geometry;

public class TileHeader {
  public TileOrigin getOrigin() { return null; }
  public int getTileType() { return 0; }
  public TileOrigin getFormat() { return null; }
  public int getVersion() { return 0; }
}

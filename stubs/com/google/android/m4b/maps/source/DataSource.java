// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/EmptyTileEntry, geometry/IndexedEntry, geometry/TileEntry use.
package com.google.android.m4b.maps.source;

import java.io.DataInput;

public class DataSource {
  public static DataSource EMPTY;
  public static DataSource read(DataInput a) { return null; }
  public static DataSource readAlternate(DataInput a) { return null; }
}

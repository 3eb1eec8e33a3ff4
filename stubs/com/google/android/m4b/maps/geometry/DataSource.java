// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/EmptyTileEntry, geometry/Feature, geometry/IndexedEntry and 2 more use.
package com.google.android.m4b.maps.geometry;

import java.io.DataInput;

public class DataSource {
  public static void readExtended(DataInput a) {}
  public static void read(DataInput a) {}
  public static class Extended {
  }
}

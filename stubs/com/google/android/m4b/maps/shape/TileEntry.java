// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that request2/TileRequestSpecs uses.
package com.google.android.m4b.maps.shape;

public class TileEntry {
  public static long index;
}

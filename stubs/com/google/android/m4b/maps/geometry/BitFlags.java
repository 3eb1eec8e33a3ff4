// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/Feature, geometry/IndexedEntry, geometry/StyledTile and 1 more use.
package com.google.android.m4b.maps.geometry;

public class BitFlags {
  public static boolean isSet(int a, int b) { return false; }
  public static int sizeOf(Object a) { return 0; }
}

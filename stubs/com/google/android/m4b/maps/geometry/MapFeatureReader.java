// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/Feature uses.
package com.google.android.m4b.maps.geometry;

import java.io.DataInput;

public class MapFeatureReader {
  public static MapFeature read(DataInput a, TileHeader b) { return null; }
}

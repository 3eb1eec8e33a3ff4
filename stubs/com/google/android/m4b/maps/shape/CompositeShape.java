// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that request2/TileRequestSpecs, style/LayerSpecs, style/StyleSpecs use.
package com.google.android.m4b.maps.shape;

public class CompositeShape {
  public static long bounds;
  public static long children;
}

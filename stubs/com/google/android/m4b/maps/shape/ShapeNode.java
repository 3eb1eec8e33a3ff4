// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that search/SearchSpecs, style/StyleSpecs use.
package com.google.android.m4b.maps.shape;

public class ShapeNode {
  public static long spec;
}

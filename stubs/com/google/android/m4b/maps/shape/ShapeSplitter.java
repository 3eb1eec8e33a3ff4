// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that search/SearchSpecs uses.
package com.google.android.m4b.maps.shape;

public class ShapeSplitter {
  public static long spec;
}

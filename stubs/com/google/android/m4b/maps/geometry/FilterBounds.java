// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer uses.
package com.google.android.m4b.maps.geometry;

public class FilterBounds {
  public boolean accepts(WorldRect a) { return false; }
}

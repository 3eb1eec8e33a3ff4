// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer uses.
package com.google.android.m4b.maps.geometry;

public class Filter2 {
  public FilterBounds getFilterSet() { return null; }
  public Coordinate getTiles() { return null; }
  public boolean acceptsRect(WorldRect a) { return false; }
  public boolean acceptsPoint(MapPoint3 a) { return false; }
}

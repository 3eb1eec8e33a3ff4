// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/MapPoint3 uses.
package com.google.android.m4b.maps.geo;

public class GeoCoordinate {
  public double component(int a) { return 0d; }
}

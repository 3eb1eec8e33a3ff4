// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/LineMesh uses.
package com.google.android.m4b.maps.geometry;

public class PolylineFeature implements MapFeature {
  public Contour getContour() { return null; }
  public Style getStyle() { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/ArrowLayer uses.
package com.google.android.m4b.maps.geometry;

public class LineFeature {
  public Contour getContour() { return null; }
  public Style getStyle() { return null; }
  public boolean isRightSide() { return false; }
  public int getWidthClass() { return 0; }
}

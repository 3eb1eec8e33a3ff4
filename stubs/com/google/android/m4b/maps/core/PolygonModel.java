// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that tiles2/ShapeOverlay uses.
package com.google.android.m4b.maps.core;

public class PolygonModel {
  public boolean isClickable() { return false; }
  public void performClick() {}
}

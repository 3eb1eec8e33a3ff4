// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that tiles2/ShapeOverlay uses.
package com.google.android.m4b.maps.tiles2;

public class CompositeShape {
  public void addShape(ShapeOverlay a) {}
  public void invalidate() {}
  public void removeShape(ShapeOverlay a) {}
}

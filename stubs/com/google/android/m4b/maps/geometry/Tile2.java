// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer uses.
package com.google.android.m4b.maps.geometry;

public class Tile2 {
  public int getLabelCount() { return 0; }
  public LabelText getLabelSource(int a) { return null; }
  public Style getStyle() { return null; }
  public Contour getContour() { return null; }
}

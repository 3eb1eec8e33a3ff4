// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/LineMesh, label/LabelPlacer use.
package com.google.android.m4b.maps.geometry;

public class Place2 {
  public Contour getContour() { return null; }
  public Style getStyle() { return null; }
  public int getContourCount() { return 0; }
  public LabelText getLabelSource(int a) { return null; }
}

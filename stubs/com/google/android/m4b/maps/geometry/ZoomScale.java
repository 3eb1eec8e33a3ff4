// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/MapPoint3 uses.
package com.google.android.m4b.maps.geometry;

public class ZoomScale {
  public static float unitsPerPixel(float a) { return 0f; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/PolygonBase uses.
package com.google.android.m4b.maps.geometry;

public class Bounds {
  public static Bounds fromRect(WorldRect a) { return null; }
  public boolean intersects(Object a) { return false; }
}

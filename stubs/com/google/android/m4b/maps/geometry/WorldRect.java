// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/CompositeShape, geometry/Contour, geometry/Polygon2 and 12 more use.
package com.google.android.m4b.maps.geometry;

public class WorldRect extends Coordinate {
  public MapPoint3 max;
  public MapPoint3 min;
  public WorldRect(MapPoint3 a, MapPoint3 b) {}
  public WorldRect(MapPoint3 a) {}
  public MapPoint3 getOffset() { return null; }
  public int getTileScale() { return 0; }
  public int getWorldSize() { return 0; }
  public MapPoint3 getCenter() { return null; }
  public boolean contains(MapPoint3 a) { return false; }
  public static WorldRect fromPoints(MapPoint3[] a) { return null; }
  public void extend(WorldRect a) {}
  public static WorldRect boundsOf(MapPoint3[] a) { return null; }
  public boolean intersects(WorldRect a) { return false; }
  public WorldRect() {}
  public int getWidth() { return 0; }
  public int getHeight() { return 0; }
  public MapPoint3 getMin() { return null; }
  public MapPoint3 getMax() { return null; }
  public boolean contains(WorldRect a) { return false; }
  public static WorldRect around(MapPoint3 a, int b) { return null; }
  public static WorldRect fromCorners(MapPoint3 a, MapPoint3 b) { return null; }
}

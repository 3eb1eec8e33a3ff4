// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/CompositeShape, geometry/Polygon2, geometry/PolygonBase and 6 more use.
package com.google.android.m4b.maps.geometry;

public class Coordinate implements Shape {
  public WorldRect getBounds() { return null; }
  public boolean collidesWith(Coordinate a) { return false; }
  public int getPointCount() { return 0; }
  public MapPoint3 getLastPoint() { return null; }
  public MapPoint3 getPoint(int a) { return null; }
  public boolean intersects(WorldRect a) { return false; }
  public boolean intersects(Coordinate a) { return false; }
  public boolean contains(Object a) { return false; }
  public MapPoint3 pointAt(int a) { return null; }
  public int pointCount() { return 0; }
  public boolean equals(Object a) { return false; }
  public int hashCode() { return 0; }
  public String toString() { return null; }
  public boolean contains(MapPoint3 a) { return false; }
  public boolean contains(Coordinate a) { return false; }
}

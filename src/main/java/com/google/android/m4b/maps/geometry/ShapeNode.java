/*
 * Shapes expose a bounding rectangle plus point and shape containment tests.
 */
package com.google.android.m4b.maps.geometry;

/**
 * Common interface for shapes.
 */
public interface ShapeNode {
  public WorldRect getBounds();
  public boolean contains(MapPoint3 testPoint);
  public boolean contains(Coordinate shape);
}

/*
 * Four-cornered shape whose bounding rectangle is computed once at construction. Point containment
 * counts crossed edges and uses the parity. Shape containment requires every vertex of the other
 * shape to be inside. wrapped returns a copy shifted by 1073741824 in x when the bounds pass
 * 536870912 on either side. Equality and hashing use the corner array only.
 */
package com.google.android.m4b.maps.geometry;

import java.util.Arrays;

/**
 * Geometry class that represents quadrilaterals (4-sided polygons).
 */
public final class Quadrilateral extends Coordinate {
  private WorldRect bounds;
  private MapPoint3[] points;

  public Quadrilateral(MapPoint3[] corners) {
    // The caller's array is kept, not copied, so changing its points afterwards leaves bounds
    // stale.
    points = corners;
    bounds = WorldRect.boundsOf(points);
  }

  /**
   * Creates a quadrilateral from four corners; the third and fourth corners
   * are stored in swapped order.
   */
  public static Quadrilateral fromCorners(MapPoint3 corner1, MapPoint3 corner2,
      MapPoint3 corner3, MapPoint3 corner4) {
    // The arguments are stored in the order 1, 2, 4, 3, so getCorner2 returns the fourth argument
    // and getCorner3 returns the third.
    return new Quadrilateral(new MapPoint3[] {
        corner1, corner2, corner4, corner3
    });
  }

  @Override
  public WorldRect getBounds() {
    return bounds;
  }

  @Override
  public boolean contains(Coordinate shape) {
    if (!bounds.intersects(shape.getBounds())) {
      return false;
    }
    for (int i = 0; i < shape.getPointCount(); ++i) {
      if (!contains(shape.getPoint(i))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int getPointCount() {
    return 4;
  }

  @Override
  public MapPoint3 getPoint(int index) {
    return points[index];
  }

  @Override
  public MapPoint3 getLastPoint() {
    return points[3];
  }

  public MapPoint3 getCorner2() {
    return points[2];
  }

  public MapPoint3 getCorner3() {
    return points[3];
  }

  @Override
  public boolean contains(MapPoint3 testPoint) {
    int hits = 0;
    hits += GeometryUtils.rayCrosses(points[0], points[1], testPoint) ? 1 : 0;
    hits += GeometryUtils.rayCrosses(points[1], points[2], testPoint) ? 1 : 0;
    hits += GeometryUtils.rayCrosses(points[2], points[3], testPoint) ? 1 : 0;
    hits += GeometryUtils.rayCrosses(points[3], points[0], testPoint) ? 1 : 0;

    // An odd number of crossed edges means inside; for example, 1 hit gives true and 2 hits give
    // false.
    return (hits & 1) == 1;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o instanceof Quadrilateral) {
      Quadrilateral other = (Quadrilateral) o;
      // Bounds are derived from the points, so comparing the arrays element by element is enough
      // and agrees with hashCode.
      return Arrays.equals(points, other.points);
    }
    return false;
  }

  public boolean isOutOfBounds() {
    return bounds.max.isOutOfBounds() || bounds.min.isOutOfBounds();
  }

  /**
   * Only one shift is applied, and the max side is checked first. Example: a max x of 600000000
   * exceeds 536870912, so every x drops by 1073741824 and 600000000 becomes -473741824. New points
   * are created, so this quadrilateral is left unchanged.
   */
  public Quadrilateral wrapped() {
    // wrap at most once, if out of bounds
    if (bounds.max.xCoord > 536870912) {
      // bounds extend to the right -- move left
      int pointCount = points.length;
      MapPoint3[] newPoints = new MapPoint3[pointCount];
      for (int i = 0; i < pointCount; ++i) {
        newPoints[i] = new MapPoint3(points[i]);
      }
      for (int i = 0; i < pointCount; ++i) {
        newPoints[i].xCoord -= 1073741824;
      }
      return new Quadrilateral(newPoints);
    } else if (bounds.min.xCoord < -536870912) {
      // bounds extend to the left -- move right
      int pointCount = points.length;
      MapPoint3[] newPoints = new MapPoint3[pointCount];
      for (int i = 0; i < pointCount; ++i) {
        newPoints[i] = new MapPoint3(points[i]);
      }
      for (int i = 0; i < pointCount; ++i) {
        newPoints[i].xCoord += 1073741824;
      }
      return new Quadrilateral(newPoints);
    }
    return this;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(points);
  }

  @Override
  public String toString() {
    return "[" + points[0] + "," + points[1] + "," + points[2] + "," + points[3] + "]";
  }

  public boolean intersectsSegment(MapPoint3 start, MapPoint3 end) {
    // An endpoint inside catches a segment lying fully within the quadrilateral. Otherwise the
    // segment must cross one of the four edges.
    if (contains(start) || contains(end)) {
      return true;
    }
    return GeometryUtils.segmentsIntersect(start, end, points[0], points[1])
        || GeometryUtils.segmentsIntersect(start, end, points[1], points[2])
        || GeometryUtils.segmentsIntersect(start, end, points[2], points[3])
        || GeometryUtils.segmentsIntersect(start, end, points[3], points[0]);
  }
}

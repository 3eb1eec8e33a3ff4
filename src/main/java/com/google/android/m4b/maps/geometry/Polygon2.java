/*
 * Stores an implicitly closed polygon as a point array, caches its bounding rectangle on first
 * use, and tests containment by rejecting points outside that rectangle, then counting edge
 * crossings of an upward ray from the point.
 */
package com.google.android.m4b.maps.geometry;

import java.util.Arrays;

/** A 2D polygon, implicitly closed. */
public final class Polygon2 extends Coordinate {
  /**
   * Filled on the first getBounds call and then reused, so it goes stale if the points array is
   * changed afterwards.
   */
  private volatile WorldRect bounds;
  private MapPoint3[] points;

  public Polygon2(MapPoint3[] points) {
    this.points = points;
  }

  @Override
  public MapPoint3 pointAt(int index) {
    return points[index];
  }

  @Override
  public int pointCount() {
    return points.length;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Polygon2)) {
      return false;
    }
    Polygon2 that = (Polygon2) o;
    return Arrays.equals(this.points, that.points);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(points);
  }

  @Override
  public WorldRect getBounds() {
    if (bounds == null) {
      bounds = WorldRect.fromPoints(points);
    }
    return bounds;
  }

  @Override
  public boolean contains(MapPoint3 point) {
    if (!getBounds().contains(point)) {
      return false;
    }
    MapPoint3[] points = this.points;
    int n = points.length;
    // Starting from the last point makes the first edge the closing edge from last to first.
    MapPoint3 previous = points[n - 1];
    int crossings = 0;
    for (int i = 0; i < n; i++) {
      MapPoint3 current = this.points[i];
      if (GeometryUtils.rayCrosses(previous, current, point)) {
        crossings++;
      }
      previous = current;
    }
    // Odd parity means inside: one crossing is inside, two are outside.
    return (crossings & 1) == 1;
  }
}

/*
 * Abstract polygon whose subclasses supply the outline, vertex access and a point test. On top of
 * these it builds intersection and containment checks against a Coordinate shape, each starting
 * with a bounding-box reject.
 */
package com.google.android.m4b.maps.geometry;

/**
 * Common base class for polygons and related objects.
 */
public abstract class PolygonBase {

  public boolean valid;

  public abstract Coordinate getOutline();

  public abstract int getPointCount();

  public abstract MapPoint3 getPoint(int index);

  public abstract void loadPoint(int index, MapPoint3[] outPoint);

  public abstract boolean containsPoint(MapPoint3 testPoint);

  public Bounds getBounds() {
    return Bounds.fromRect(getOutline().getBounds());
  }

  /**
   * @return whether the polygon intersects the shape.
   */
  public boolean intersects(Coordinate shape) {
    // Overlap is found when a vertex of either shape lies inside the other or when any edges
    // cross. This covers one shape nested inside the other as well as partial overlap.
    return getBounds().intersects(shape.getBounds())
        &&
        (containsPoint(shape.getPoint(0))
            || shape.contains(getPoint(0))
            || hasEdgeCrossing(shape));
  }

  /**
   * @return whether the polygon contains the shape.
   */
  public boolean contains(Coordinate shape) {
    // quick out
    if (!getBounds().intersects(shape.getBounds())) {
      return false;
    }

    for (int i = 0; i < shape.getPointCount(); ++i) {
      if (!containsPoint(shape.getPoint(i))) {
        return false;
      }
    }
    return !hasEdgeCrossing(shape);
  }

  private boolean hasEdgeCrossing(Coordinate shape) {
    int numPolygonPoints = getPointCount();
    int numShapePoints = shape.getPointCount();
    if (numPolygonPoints == 0 || numShapePoints == 0) {
      return false;
    }
    MapPoint3[] tmpPoints = new MapPoint3[2];
    MapPoint3 p0 = shape.getLastPoint();
    // Each polygon edge, loaded into tmpPoints by loadPoint, is tested against every shape edge.
    // Starting q0 at the last shape point makes the first pair the closing edge, so a 4-point
    // shape yields edges 3-0, 0-1, 1-2 and 2-3.
    for (int polyIndex = 0; polyIndex < numPolygonPoints; ++polyIndex) {
      loadPoint(polyIndex, tmpPoints);

      MapPoint3 q0 = p0;
      for (int shapeIndex = 0; shapeIndex < numShapePoints; ++shapeIndex) {
        MapPoint3 q1 = shape.getPoint(shapeIndex);
        if (GeometryUtils.segmentsIntersect(tmpPoints[0], tmpPoints[1], q0, q1)) {
          return true;
        }
        q0 = q1;
      }
    }
    return false;
  }
}

package com.google.android.m4b.maps.geometry;

/**
 * Utility functions for operations on {@link MapPoint3} objects.
 */
public final class GeometryUtils {

  /**
   * Returns -1, 0 or 1 according to the sign of the cross product of
   * ({@code pt3} - {@code pt1}) and ({@code pt3} - {@code pt2}).
   */
  public static int orientation(MapPoint3 pt1, MapPoint3 pt2, MapPoint3 pt3) {
    // Each factor is widened to long before multiplying, so the product of two int deltas cannot
    // overflow.
    long val = (long) (pt3.xCoord - pt1.xCoord) * (long) (pt3.yCoord - pt2.yCoord) -
        (long) (pt3.xCoord - pt2.xCoord) * (long) (pt3.yCoord - pt1.yCoord);
    // val >> 63 is -1 for a negative val and 0 otherwise; OR-ing in 1 for any non-zero val gives
    // the sign. For example, -5 gives -1 | 1 = -1, 7 gives 0 | 1 = 1, and 0 gives 0.
    return (int) ((val >> 63) | ((val != 0) ? 1 : 0));
  }

  /**
   * Returns true if a ray running in the +Y direction from point {@code pt} would cross the line
   * from {@code pt1} to {@code pt2}.
   */
  public static boolean rayCrosses(MapPoint3 pt1, MapPoint3 pt2, MapPoint3 pt) {
    // A segment counts only when min(x1, x2) <= x < max(x1, x2). This half-open range makes a
    // vertex shared by two straddling edges count once, and a vertical segment never counts.
    int x1 = pt1.xCoord;
    int y1 = pt1.yCoord;
    int x2 = pt2.xCoord;
    int y2 = pt2.yCoord;
    int x = pt.xCoord;
    int y = pt.yCoord;

    // If both Y coordinates are y or less, then the ray can't cross, and we return false
    if (y1 <= y && y2 <= y) {
      return false;
    }

    // If both X coordinates are greater than x, then the ray can't cross, and we return false
    if (x < x1 && x < x2) {
      return false;
    }

    // If both X coordinates are x or less, then the ray can't cross, and we return false
    if (x >= x1 && x >= x2) {
      return false;
    }

    // Otherwise, compute crossing status
    if (x2 >= x1) {
      return (long) (x - x1) * (long) (y2 - y1) > (long) (y - y1) * (long) (x2 - x1);
    } else {
      return (long) (x - x1) * (long) (y2 - y1) < (long) (y - y1) * (long) (x2 - x1);
    }
  }

  /**
   * Stores the point corresponding to {@code pt1} + {@code pt2} in {@code out}.
   */
  public static void add(MapPoint3 pt1, MapPoint3 pt2, MapPoint3 out) {
    // out may be the same object as pt1 or pt2, because each coordinate is read before it is
    // written.
    out.xCoord = pt1.xCoord + pt2.xCoord;
    out.yCoord = pt1.yCoord + pt2.yCoord;
  }

  /**
   * Stores the point corresponding to {@code pt1} - {@code pt2} in {@code out}.
   */
  public static void subtract(MapPoint3 pt1, MapPoint3 pt2, MapPoint3 out) {
    out.xCoord = pt1.xCoord - pt2.xCoord;
    out.yCoord = pt1.yCoord - pt2.yCoord;
  }

  /**
   * Stores the midpoint of {@code pt1} and {@code pt2} in {@code out}. Note that we compute this
   * as pt1.x/2 + pt2.x/2; this is to avoid overflowing intermediates (for example, consider
   * pt1.x = pt2.x = Integer.MAX_VALUE). This will lose a bit of precision compared to
   * (pt1.x + pt2.x)/2, but is overflow-safe.
   */
  public static void midpoint(MapPoint3 pt1, MapPoint3 pt2, MapPoint3 out) {
    // Integer division truncates toward zero, so pt1.x = pt2.x = 3 gives 1 + 1 = 2, not 3.
    out.xCoord = pt1.xCoord / 2 + pt2.xCoord / 2;
    out.yCoord = pt1.yCoord / 2 + pt2.yCoord / 2;
  }

  /**
   * Returns true if pt is within the bounds of the line segment from pt1 to pt2.
   */
  private static boolean isWithinSegment(MapPoint3 pt1, MapPoint3 pt2, MapPoint3 pt) {
    long d1 = pt2.xCoord - pt1.xCoord;
    long d2 = pt2.yCoord - pt1.yCoord;
    long d3 = pt.xCoord - pt1.xCoord;
    long d4 = pt.yCoord - pt1.yCoord;
    // The projection of pt - pt1 onto pt2 - pt1 lies between 0 and the squared length only when pt
    // falls within the segment's extent. Distance from the line is not checked, so this is
    // meaningful only once colinearity is known.
    long dot_product = d1 * d3 + d2 * d4;
    return (dot_product >= 0 && dot_product <= (d1 * d1 + d2 * d2));
  }

  /**
   * Returns true if {@code pt} is colinear the segment of the line from {@code pt1} to
   * {@code pt2} and within the bounds of that segment.
   */
  private static boolean isOnSegmentLine(MapPoint3 pt1, MapPoint3 pt2, MapPoint3 pt) {
    // pt is on the segment if it is no farther from pt1 than pt2 is, and the vectors
    // pt1->pt and pt1->pt2 point the same way (their cross product is zero and their dot
    // product is not negative).
    long d1 = pt2.xCoord - pt1.xCoord;
    long d2 = pt2.yCoord - pt1.yCoord;
    long d3 = pt.xCoord - pt1.xCoord;
    long d4 = pt.yCoord - pt1.yCoord;
    long len12Sq = d2 * d2 + d1 * d1;
    long len23Sq = d4 * d4 + d3 * d3;
    long dot_product = d2 * d4 + d1 * d3;
    // If pt1 == pt2, len12Sq is 0, and only pt == pt1 passes.
    return len23Sq <= len12Sq && d1 * d4 == d2 * d3 && dot_product >= 0;
  }

  /**
   * Returns if a segment intersection is present between the line made by {@code pt1} to
   * {@code pt2} and the line from {@code pt3} to {@code pt4}.
   */
  public static boolean segmentsIntersect(
      MapPoint3 pt1, MapPoint3 pt2, MapPoint3 pt3, MapPoint3 pt4) {
    int la = pt2.xCoord - pt1.xCoord;
    int lb = pt4.xCoord - pt3.xCoord;
    int lc = pt2.yCoord - pt1.yCoord;
    int ld = pt4.yCoord - pt3.yCoord;
    int ox = pt3.xCoord - pt1.xCoord;
    int oy = pt3.yCoord - pt1.yCoord;

    // If the segments are parallel, check whether they are colinear and overlap.
    long q = (long) lb * (long) lc - (long) ld * (long) la;
    // q is the cross product of the two direction vectors. It is zero when they are parallel or
    // either segment is a single point.
    if (q == 0) {
      if (ox == 0 && oy == 0) {
        return true;
      }
      // A non-zero q2 means pt3 lies off the line through pt1 and pt2, so the parallel segments
      // are disjoint.
      long q2 = (long) ox * (long) lc - (long) oy * (long) la;
      if (q2 != 0) {
        return false;
      }
      // A single-point segment makes q and q2 both zero, so it is tested as a point against the
      // other segment.
      if (la == 0 && lc == 0) {
        return isOnSegmentLine(pt3, pt4, pt1);
      }
      if (lb == 0 && ld == 0) {
        return isOnSegmentLine(pt1, pt2, pt3);
      }
      return (isWithinSegment(pt1, pt2, pt3) || isWithinSegment(pt1, pt2, pt4) ||
          isWithinSegment(pt3, pt4, pt1) || isWithinSegment(pt3, pt4, pt2));
    }
    // rlab is the fraction along pt3->pt4, and rlcd the fraction along pt1->pt2, where the lines
    // meet. Both must be in [0, 1], and touching at an endpoint counts. For example, (0,0)-(2,0)
    // against (1,-1)-(1,1) gives q = -4 and rlab = -2 / -4 = 0.5, meeting at (1,0).
    double rlab = (long) la * oy + -ox * (long) lc;
    rlab /= q;
    if (rlab < 0 || rlab > 1) {
      return false;
    }
    double rlcd = ox * (long) ld - oy * (long) lb;
    rlcd /= -q;
    if (rlcd < 0 || rlcd > 1) {
      return false;
    }
    return true;
  }

  /**
   * Z component of a x b, computed in long.
   */
  public static long cross(MapPoint3 a, MapPoint3 b) {
    return (long) a.xCoord * (long) b.yCoord - (long) a.yCoord * (long) b.xCoord;
  }

  /**
   * Bearing of the direction from a to b, as defined by bearingOf.
   */
  public static float bearing(MapPoint3 a, MapPoint3 b) {
    int dX = b.xCoord - a.xCoord;
    int dY = b.yCoord - a.yCoord;
    return bearingOf(dX, dY);
  }

  /**
   * Stores in {@code output} the point where the line through {@code p0} and {@code p1} meets
   * the segment from {@code p2} to {@code p3} and returns true, or returns false if there is no
   * such point. If the two are parallel, {@code p2} or {@code p3} is stored when it lies on the
   * line.
   */
  public static boolean segmentIntersection(
      MapPoint3 p0, MapPoint3 p1, MapPoint3 p2, MapPoint3 p3, MapPoint3 output) {
    int s1_x = p1.xCoord - p0.xCoord;
    int s1_y = p1.yCoord - p0.yCoord;
    int s2_x = p3.xCoord - p2.xCoord;
    int s2_y = p3.yCoord - p2.yCoord;

    // Cross product of the two directions; zero means parallel.
    long denom = ((long) s2_x * -s1_y + (long) s1_x * s2_y);

    if (denom == 0) {
      // The lines are either colinear or parallel. If they are colinear, select one of the
      // end points as the intersection. If they are parallel, intersection is undefined.
      if (orientation(p0, p1, p2) == 0) {
        // p2 is preferred over p3 when both lie on the line.
        output.copyFrom(p2);
        return true;
      }
      if (orientation(p0, p1, p3) == 0) {
        output.copyFrom(p3);
        return true;
      }
      return false;
    }

    // s is the fraction along p2->p3. Only s is range-checked, so p0-p1 acts as an unbounded line.
    double s = ((long) -s1_y * (p0.xCoord - p2.xCoord) + (long) s1_x * (p0.yCoord - p2.yCoord)) / (double) denom;

    if (s < 0.0 || s > 1.0) {
      return false;
    }

    // Collision detected
    output.xCoord = (int) (s2_x * s + p2.xCoord);
    // The casts truncate toward zero.
    output.yCoord = (int) (s2_y * s + p2.yCoord);
    return true;
  }

  /**
   * Rotates by 90 degrees: (x, y) becomes (-y, x). pt.x is written before p.x is read, so p and pt
   * must be different objects.
   */
  public static void perpendicular(MapPoint3 p, MapPoint3 pt) {
    pt.xCoord = -p.yCoord;
    pt.yCoord = p.xCoord;
  }

  /**
   * Stores in {@code out} the perpendicular of {@code pt} scaled to length {@code scale}, or
   * ({@code scale}, 0) if {@code pt} has zero length.
   */
  public static void scaleVector(MapPoint3 pt, float scale, MapPoint3 out) {
    // hypot avoids squaring the int coordinates directly. For example, pt (3,4) with scale 10
    // gives ratio 2 and out (-8, 6). out.x is written before pt.x is read, so pt and out must
    // differ.
    float length = (float) Math.hypot(pt.xCoord, pt.yCoord);
    if (length == 0) {
      out.xCoord = (int) scale;
      out.yCoord = 0;
    } else {
      float ratio = scale / length;
      out.xCoord = (int) (-pt.yCoord * ratio);
      out.yCoord = (int) (pt.xCoord * ratio);
    }
  }

  // Converts x and y deltas to a bearing in degrees with north at 0 and increasing
  // clockwise, instead of an angle with east at 0 increasing counter-clockwise.
  public static float bearingOf(int dX, int dY) {
    double angleRadians = Math.atan2(dY, dX); // in [-pi, pi]
    // For example, (0,1) gives 0, (1,0) gives 90, (0,-1) gives 180, and (-1,0) gives -90 + 360 =
    // 270.
    float angleDegrees = 90.0f - (float) (angleRadians * 180.0 / Math.PI);
    // The unshifted value is never below -90, so one addition of 360 is enough.
    if (angleDegrees < 0.0f) {
      angleDegrees += 360.0f;
    }
    return angleDegrees;
  }

}

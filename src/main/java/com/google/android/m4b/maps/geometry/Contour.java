package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.math.AngleInterval;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

/**
 * A Contour is analogous to a polyline.
 */
public final class Contour {

  private static final ThreadLocal<MapPoint3[]> scratchPoints = new ThreadLocal<MapPoint3[]>() {
    @Override
    protected MapPoint3[] initialValue() {
      return new MapPoint3[]{new MapPoint3(), new MapPoint3()};
    }
  };

  private volatile WorldRect bounds;
  /**
   * Flat x, y, z triples; point i starts at index 3 * i.
   */
  private final int[] coords;
  /**
   * -1 means not yet computed; any real length is >= 0.
   */
  private volatile float cachedLength;

  public Contour(int[] coords, byte unused) {
    this(coords);
  }

  private Contour(int[] coords) {
    this.coords = coords;
    this.cachedLength = -1.0f;
  }

  public static Contour fromCoords(int[] coords) {
    return new Contour(coords);
  }

  /**
   * Stores intermediate output from simplification operations.
   */
  public static final class ContourBuilder {
    private int[] coords;
    private int n;

    public ContourBuilder() {
      this(16);
    }

    public ContourBuilder(int expectedPoints) {
      this.coords = new int[expectedPoints * 3];
      this.n = 0;
    }

    /** Returns whether the point was added or not. */
    public boolean addPoint(MapPoint3 point) {
      int addX = point.xCoord;
      int addY = point.yCoord;
      int addZ = point.zCoord;
      // Doubles capacity when full. This happens before the duplicate check, so a rejected point
      // can still grow the array.
      if (n * 3 == coords.length) {
        int[] newCoords = new int[2 * coords.length];
        System.arraycopy(coords, 0, newCoords, 0, 3 * n);
        coords = newCoords;
      }
      int at = 3 * n;
      // Only a point equal in all three coordinates to the previous one is dropped; non-adjacent
      // repeats are kept.
      if (n > 0 && addX == coords[at - 3] && addY == coords[at - 2] && addZ == coords[at - 1]) {
        return false;
      }
      coords[at] = addX;
      coords[at + 1] = addY;
      coords[at + 2] = addZ;
      n++;
      return true;
    }

    public MapPoint3 getPoint(int index) {
      int at = 3 * index;
      return new MapPoint3(coords[at], coords[at + 1], coords[at + 2]);
    }

    public int size() {
      return this.n;
    }

    /**
     * Capacity is kept, and old values are overwritten by later adds.
     */
    public void clear() {
      this.n = 0;
    }

    public Contour toContour() {
      // Trims the result to exactly n points.
      int[] result = new int[n * 3];
      System.arraycopy(coords, 0, result, 0, n * 3);
      return new Contour(result, (byte) 0);
    }
  }

  /**
   * Returns the number of points this contour has.
   */
  public int size() {
    return coords.length / 3;
  }

  /**
   * Returns a MapPoint3 representing the point at the index position in {@code coords}.
   */
  public MapPoint3 getPoint(int index) {
    int at = 3 * index;
    return new MapPoint3(coords[at], coords[at + 1], coords[at + 2]);
  }

  /**
   * Returns the length of the segment at the given index in coords.
   *
   * @param index the index of the first point in coords.
   */
  public float segmentLength(int index) {
    // Segment i joins points i and i + 1, so index must be at most size() - 2.
    int base = 3 * index;
    float dx = coords[base] - coords[base + 3];
    float dy = coords[base + 1] - coords[base + 4];
    float dz = coords[base + 2] - coords[base + 5];
    return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
  }

  /**
   * Returns the bearing of the line segment that starts at index and ends at
   * index + 1.
   */
  public float segmentBearing(int index) {
    int i = 3 * index;
    int dX = this.coords[i + 3] - this.coords[i];
    int dY = this.coords[i + 4] - this.coords[i + 1];
    return GeometryUtils.bearingOf(dX, dY);
  }

  /**
   * Performs a Douglas-Peucker simplification that removes points below a certain
   * tolerance.
   */
  public Contour douglasPeucker(float tolerance) {
    // Six ints are two points; with three or more, there is no interior point to drop.
    if (coords.length <= 6) {
      return this;
    }
    int numPoints = coords.length / 3;
    boolean[] significant = new boolean[numPoints];
    significant[0] = true;
    significant[numPoints - 1] = true;
    // The tolerance is squared to match the squared distances. The count excludes both endpoints,
    // which are marked above.
    int significantPointCount = markSignificant(
        tolerance * tolerance, 1, 0, numPoints - 1,
        new MapPoint3(), new MapPoint3(), new MapPoint3(), new MapPoint3(),
        significant);
    // Every point was kept, so the contour is unchanged.
    if (significantPointCount + 2 == numPoints) {
      return this;
    }
    int[] output = new int[(significantPointCount + 2) * 3];
    for (int i = 0, idx = 0; i < numPoints; i++) {
      if (significant[i]) {
        output[idx++] = coords[3 * i];
        output[idx++] = coords[3 * i + 1];
        output[idx++] = coords[3 * i + 2];
      }
    }
    return new Contour(output);
  }

  /**
   * Recursively marks the point between start and end that is farthest from the segment joining
   * them, if its squared distance exceeds toleranceSq. Returns the number of points marked.
   */
  private int markSignificant(float toleranceSq, int step, int start, int end,
      MapPoint3 ptA, MapPoint3 ptB, MapPoint3 scrap, MapPoint3 ptC, boolean[] significant) {
    loadPoint(start, ptA);
    loadPoint(end, ptB);

    int result = 0;
    // Starting the maximum at the tolerance means only points strictly farther than the tolerance
    // are marked.
    float maxToLineSq = toleranceSq;
    int furthestPoint = -1;
    // Only interior points are checked; start and end are already significant.
    for (int i = start + step; i <= end - 1; i += step) {
      loadPoint(i, ptC);
      // scrap is work space for the distance calculation.
      float toLineSq = MapPoint3.distanceToSegment(ptA, ptB, ptC, scrap);
      if (toLineSq > maxToLineSq) {
        furthestPoint = i;
        maxToLineSq = toLineSq;
      }
    }
    if (furthestPoint >= 0) {
      significant[furthestPoint] = true;
      result++;
      // ptA and ptB are reused by the recursive calls. This works because each call reloads them
      // on entry and this call no longer reads them afterwards.
      if (furthestPoint > start + 1) {
        result += markSignificant(toleranceSq, step, start, furthestPoint, ptA, ptB, scrap, ptC,
            significant);
      }
      if (furthestPoint < end - 1) {
        result += markSignificant(toleranceSq, step, furthestPoint, end, ptA, ptB, scrap, ptC,
            significant);
      }
    }
    return result;
  }

  public boolean isClosed() {
    if (coords.length > 0) {
      int n = coords.length;
      // Closed means the first and last triples are equal, so a single-point contour counts as
      // closed.
      if (coords[0] == coords[n - 3] && coords[1] == coords[n - 2] && coords[2] == coords[n - 1]) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reverses this contour, returning the reversed version.
   */
  public Contour reverse() {
    int[] backwards = new int[coords.length];
    for (int i = 0; i < coords.length; i += 3) {
      // With three points (nine ints), i = 0 reads ints 6 to 8, and i = 6 reads 0 to 2.
      backwards[i] = coords[coords.length - i - 3];
      backwards[i + 1] = coords[coords.length - i - 2];
      backwards[i + 2] = coords[coords.length - i - 1];
    }

    return new Contour(backwards);
  }

  /**
   * Returns {@code true} if this Contour is clockwise.
   */
  public boolean isClockwise() {
    int numPoints = coords.length / 3;
    MapPoint3 pt1;
    MapPoint3 pt2;
    long result = 0;
    for (int i = 0; i < numPoints - 1; i++) {
      pt1 = getPoint(i);
      pt2 = getPoint(i + 1);
      result += (long) pt1.xCoord * (long) pt2.yCoord - (long) pt2.xCoord * (long) pt1.yCoord;
    }
    // A closed contour already ends on its first point, so the closing term is added only for an
    // open one.
    if (!isClosed()) { // Close the loop if necessary
      pt1 = getLastPoint();
      pt2 = getPoint(0);
      result += (long) pt1.xCoord * (long) pt2.yCoord - (long) pt2.xCoord * (long) pt1.yCoord;
    }
    // The sum is twice the signed area; a positive area is treated as clockwise.
    return result > 0;
  }

  /**
   * Returns the length of the contour in world coordinates.
   */
  public float getLength() {
    // The sum includes z differences as well.
    if (cachedLength < 0.0f) {
      float totalLen = 0.0f;
      int numSegments = (coords.length / 3) - 1;
      for (int i = 0; i < numSegments; i++) {
        totalLen += segmentLength(i);
      }
      cachedLength = totalLen;
    }
    return cachedLength;
  }

  public MapPoint3 getPoint(float fraction) {
    if (fraction <= 0.0f) {
      return getPoint(0);
    }
    if (fraction >= 1.0f) {
      return getLastPoint();
    }
    float fractionLength = getLength() * fraction;
    int numSegments = (coords.length / 3) - 1;
    for (int i = 0; i < numSegments; i++) {
      float segLen = segmentLength(i);
      // For example, with segments of 3 and 4 and fraction 0.5, the target is 3.5. The first
      // segment is skipped, leaving 0.5, and the point lies 0.125 of the way along the second.
      if (segLen >= fractionLength) {
        MapPoint3 pt1 = new MapPoint3();
        MapPoint3 pt2 = new MapPoint3();
        loadPoint(i, pt1);
        loadPoint(i + 1, pt2);
        MapPoint3.interpolateInto(pt1, pt2, fractionLength / segLen, pt2);
        return pt2;
      }
      fractionLength -= segLen;
    }
    // Reached when float rounding leaves a remainder past the last segment.
    return getLastPoint();
  }

  /**
   * Returns the last point in the contour.
   */
  public MapPoint3 getLastPoint() {
    return new MapPoint3(coords[coords.length - 3],
        coords[coords.length - 2],
        coords[coords.length - 1]);
  }

  public void loadLastPoint(MapPoint3 output) {
    output.xCoord = coords[coords.length - 3];
    output.yCoord = coords[coords.length - 2];
    output.zCoord = coords[coords.length - 1];
  }

  public static Contour fromEndpoints(MapPoint3 start, MapPoint3 end) {
    int[] coords = new int[6];
    start.writeTo(coords, 0);
    end.writeTo(coords, 1);
    return new Contour(coords);
  }

  /**
   * Constructs a Contour from a {@link DataInput} stream.
   */
  public static Contour read(DataInput in, TileOrigin tileOrigin) throws IOException {
    int length = Varints.readVarint(in);
    // Bounding length by MAX_VALUE / 3 keeps length * 3 within int.
    if (length < 0 || length > Integer.MAX_VALUE / 3) {
      throw new IOException("Invalid contour length: " + length);
    }
    // Grow the buffer as points are read so that the declared length is backed by actual data.
    int[] coords = new int[Math.min(length, 16) * 3];
    for (int i = 0; i < length; i += 1) {
      if (3 * i == coords.length) {
        // For example, length 40 starts with 16 points, grows to 32 at i = 16, and to 40 at i =
        // 32. Capping at length makes the final array exactly length * 3. Length 0 gives an empty
        // contour.
        coords = Arrays.copyOf(coords, Math.min(length, 2 * i) * 3);
      }
      MapPoint3.readPackedXYInto(in, tileOrigin, coords, i);
    }
    return new Contour(coords);
  }

  public static Contour fromPairs(int[] values) {
    // An odd trailing value is ignored, and z is set to 0.
    int numPairs = values.length / 2;
    int[] result = new int[numPairs * 3];
    for (int i = 0, j = 0; i < result.length; ) {
      result[i++] = values[j++];
      result[i++] = values[j++];
      result[i++] = 0;
    }
    return new Contour(result);
  }

  /**
   * Returns a Contour translated by the specified point.
   */
  public Contour translate(MapPoint3 delta) {
    int[] newCoords = new int[coords.length];
    for (int i = 0; i < coords.length; i += 3) {
      newCoords[i] = coords[i] + delta.xCoord;
      newCoords[i + 1] = coords[i + 1] + delta.yCoord;
      newCoords[i + 2] = coords[i + 2] + delta.zCoord;
    }
    return new Contour(newCoords);
  }

  /**
   * Returns true if {@code point} lies inside the contour, treated as a polygon.
   */
  public boolean contains(MapPoint3 point) {
    if (coords.length / 3 > 1 && getBounds().contains(point)) {
      int count;
      MapPoint3 previous;
      // The repeated closing point is left out, and previous starts at the last distinct point. An
      // open contour is closed implicitly by starting at its last point.
      if (isClosed()) {
        count = coords.length / 3 - 1;
        previous = getPoint(count - 1);
      } else {
        count = coords.length / 3;
        previous = getLastPoint();
      }
      MapPoint3 current = new MapPoint3();
      int crossings = 0;
      for (int i = 0; i < count; i++) {
        loadPoint(i, current);
        if (GeometryUtils.rayCrosses(previous, current, point)) {
          crossings++;
        }
        // previous is a fresh object from getPoint or getLastPoint, so overwriting it leaves
        // coords untouched.
        previous.copyFrom(current);
      }
      if ((crossings & 1) == 1) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true if any line segment of the contour crosses the specified
   * frame. Note that a false response may be returned in cases where the
   * Contour's bounds intersect the frame but no individual line segments do.
   */
  public boolean crosses(Frame frame) {
    int n = coords.length / 3;
    if (n <= 1) {
      return false;
    }
    MapPoint3 u = new MapPoint3();
    loadPoint(0, u);
    MapPoint3 v = new MapPoint3();
    for (int i = 1; i < n; i++) {
      loadPoint(i, v);
      if (frame.intersects(u, v)) {
        return true;
      }
      u.copyFrom(v);
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof Contour) {
      Contour that = (Contour) obj;
      return Arrays.equals(this.coords, that.coords);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(coords);
  }

  /**
   * Returns a bounding box around the contour.
   */
  public WorldRect getBounds() {
    if (bounds == null) {
      if (coords.length / 3 > 0) {
        MapPoint3 tmp = getPoint(0);
        int minX = tmp.xCoord;
        int minY = tmp.yCoord;
        int maxX = minX;
        int maxY = minY;
        for (int i = 1; i < coords.length / 3; i++) {
          loadPoint(i, tmp);
          if (tmp.xCoord < minX) {
            minX = tmp.xCoord;
          }
          if (tmp.xCoord > maxX) {
            maxX = tmp.xCoord;
          }
          if (tmp.yCoord < minY) {
            minY = tmp.yCoord;
          }
          if (tmp.yCoord > maxY) {
            maxY = tmp.yCoord;
          }
        }
        // tmp is reused as the minimum corner; z is ignored.
        tmp.setXY(minX, minY);
        bounds = new WorldRect(tmp, new MapPoint3(maxX, maxY));
      } else { // Contour without points is a zero-geometry.
        bounds = new WorldRect(new MapPoint3(), new MapPoint3());
      }
    }

    return bounds;
  }

  public void loadPoint(int index, MapPoint3 output) {
    int at = 3 * index;
    output.xCoord = coords[at];
    output.yCoord = coords[at + 1];
    output.zCoord = coords[at + 2];
  }

  public void deltaFrom(int index, MapPoint3 origin, MapPoint3 output) {
    int at = 3 * index;
    output.xCoord = coords[at] - origin.xCoord;
    output.yCoord = coords[at + 1] - origin.yCoord;
    output.zCoord = coords[at + 2] - origin.zCoord;
  }

  /**
   * Combines the x ranges covered by the contour's segments and returns a wrapped x coordinate
   * derived from that combined range.
   * <p>
   * Returns -536870912 if the contour has no points, or if the combined range is empty or does
   * not include x = -536870912.
   */
  public int getHeading() {
    int n = coords.length / 3;
    if (n == 0) {
      return -536870912;
    }
    AngleInterval range = AngleInterval.empty();
    MapPoint3 p = new MapPoint3();
    getPoint(0).copyWrappedXTo(p);
    for (int i = 1; i < n; i++) {
      // q keeps the previous wrapped point, so each pair of neighbours adds the interval between
      // their angles.
      MapPoint3 q = new MapPoint3(p);
      getPoint(i).copyWrappedXTo(p);
      double pa = AngleInterval.xToRadians(MapPoint3.wrapX(q.xCoord));
      double pb = AngleInterval.xToRadians(MapPoint3.wrapX(p.xCoord));
      range = range.union(AngleInterval.between(pa, pb));
    }
    if (range.isEmpty()) {
      return -536870912;
    }
    double dateline = AngleInterval.xToRadians(-536870912);
    // A dateline angle of -pi is tested as pi, the same direction.
    if (!range.contains(dateline == -Math.PI ? Math.PI : dateline)) {
      return -536870912;
    }
    // Radians are scaled so that pi maps to 1 << 29; for example, a centre of pi/2 gives
    // 268435456.
    return MapPoint3.wrapX((int) (range.complement().center() / Math.PI * (1 << 29)));
  }

  /**
   * Returns a new contour in which points beyond the dateline are moved by one planet-wrap
   * (2^30).
   *
   * @param crossesDateline The x coordinate that indicates the dateline, in
   *        world coordinates. If it is negative, points with a smaller x are moved up
   *        by 2^30; otherwise points with a greater x are moved down by 2^30.
   * @return this Contour if crossesDateline is -536870912 or no point was moved; otherwise
   *         the new Contour.
   */
  public Contour shiftAcrossDateline(int crossesDateline) {
    if (crossesDateline == -536870912) {
      return this;
    }
    // The sign of crossesDateline selects which side is moved.
    boolean onNegativeSide = (crossesDateline < 0);
    int numPoints = coords.length / 3;
    ContourBuilder results = new ContourBuilder(numPoints);
    MapPoint3 temp = new MapPoint3();
    boolean shifted = false;
    for (int i = 0; i < numPoints; i++) {
      loadPoint(i, temp);
      if (onNegativeSide) {
        if (temp.xCoord < crossesDateline) {
          temp.xCoord = temp.xCoord + (1<<30);
          shifted = true;
        }
      } else {
        if (temp.xCoord > crossesDateline) {
          temp.xCoord = temp.xCoord - (1<<30);
          shifted = true;
        }
      }
      // addPoint drops consecutive duplicates, so repeated neighbouring points are not carried
      // into the shifted contour.
      results.addPoint(temp);
    }
    return shifted ? results.toContour() : this;
  }

  /**
   * Returns the estimated memory size of this object.
   */
  public int getSizeEstimate() {
    // For example, 10 points (30 ints) give 160 + 120 = 280.
    return 160 + (4 * coords.length);
  }

  /**
   * Simplifies the contour by merging consecutive points that are within {@code tolerance} of
   * each other into a weighted average. Returns this Contour if no point was removed, otherwise
   * a simplified Contour.
   */
  public Contour simplify(float tolerance) {
    boolean closed = isClosed();
    int numPoints = coords.length / 3;
    // stopPoints excludes the repeated closing point.
    int stopPoints = closed ? numPoints - 1 : numPoints;
    if (numPoints <= 2 || tolerance <= 0 || (numPoints <= 3 && closed)) {
      return this;
    }
    ContourBuilder output = new ContourBuilder(numPoints);

    // An open contour starts with a at point 0 and b at point 1. A closed one starts with b at the
    // last distinct point and c at the closing copy of point 0.
    int start = closed ? stopPoints - 1 : 1;
    int startA = (start - 1) * 3;
    int startB = start * 3;
    int startC = ((start + 1) % numPoints) * 3;
    // The modulo wraps in the closed case. In the open case, startD == 0 only when there are
    // exactly three points.
    int startD = ((start + 2) % numPoints) * 3;
    // Only x and y are used, so every output point has z = 0.
    MapPoint3 a = new MapPoint3(coords[startA],
        coords[startA + 1], 0);
    MapPoint3 b = new MapPoint3(coords[startB],
        coords[startB + 1], 0);
    MapPoint3 c = new MapPoint3(coords[startC],
        coords[startC + 1], 0);
    MapPoint3 d = new MapPoint3(coords[startD],
        coords[startD + 1], 0);

    // The last iteration is a special case if we're closed, because we can't fold the final point
    // into the starting point. Instead, we stash the last point through the loop and tack it
    // back on at the end.
    MapPoint3 extraPoint = new MapPoint3();
    boolean shouldFold = closed && b.distance(c) <= tolerance;

    if (!closed) {
      output.addPoint(a);
      // Only three points: keep b only if it is far enough from both neighbours.
      if (startD == 0) {
        if (a.distance(b) > tolerance && b.distance(c) > tolerance) {
          output.addPoint(b);
        }
        output.addPoint(c);
        return output.toContour();
      }
      // Skip the points that are within tolerance of the first point.
      while (a.distance(b) <= tolerance) {
        startD += 3;
        if (startD == numPoints * 3) {
          if (a.distance(c) > tolerance && c.distance(d) > tolerance) {
            output.addPoint(c);
          }
          output.addPoint(d);
          return output.toContour();
        }
        b.copyFrom(c);
        c.copyFrom(d);
        d.set(coords[startD], coords[startD + 1], 0);
      }
    }
    for (int i = startD; i < numPoints * 3; i += 3) {
      d.setXY(coords[i], coords[i + 1]);

      // This check is necessary to take the special case into consideration. We don't want to fold
      // the first and final points together yet. Instead, we save the final point and reevaluate
      // it at the very end.
      if (shouldFold) {
        if (i == (stopPoints - 1) * 3) {
          d.copyFrom(extraPoint);
        } else if (i == stopPoints * 3) {
          continue;
        }
      }

      float lengthB = b.distance(c);
      if (lengthB > tolerance) {
        // In a closed contour, the first b is the last distinct point. It is held in extraPoint
        // instead of being emitted first, so output begins at point 0.
        if (closed && i == startD) {
          extraPoint.copyFrom(b);
        } else {
          output.addPoint(b);
        }
        a.copyFrom(b);
        b.copyFrom(c);
        c.copyFrom(d);
        continue;
      }
      float lengthA = a.distance(b);
      float lengthC = c.distance(d);
      // Replace b by a weighted average of b and c, weighting each by the lengths of the
      // segments next to it.
      double lengthBA = lengthA + lengthB;
      double lengthDC = lengthC + lengthB;
      double totalLength = lengthBA + lengthDC;
      // For example, lengths A = 2, B = 1 and C = 4 give weights 3 and 5 out of 8. With b = (0,0)
      // and c = (8,0), x = 40 / 8 = 5. a stays, and the next point moves into c.
      double x = (lengthBA * b.xCoord + lengthDC * c.xCoord) / totalLength;
      double y = (lengthBA * b.yCoord + lengthDC * c.yCoord) / totalLength;
      b.setXY((int) Math.round(x), (int) Math.round(y));
      c.copyFrom(d);
    }

    // Flush the points still held in b and c, closing the loop if needed.
    if (closed || b.distance(c) > tolerance) {
      output.addPoint(b);
    }

    if (closed) {
      // Repeats the first output point so the result stays closed.
      output.addPoint(output.getPoint(0));
    } else {
      output.addPoint(c);
    }

    // Each merge removes a point, so an equal count means nothing was merged.
    if (output.size() == numPoints) {
      return this;
    } else {
      return output.toContour();
    }
  }
}

package com.google.android.m4b.maps.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to split a shape into multiple components, clipped according to
 * an outline shape.
 */
public final class ShapeSplitter {

  /**
   * Growable int list. clear keeps the backing array so the list can be reused.
   */
  public static final class IndexList {
    private int[] values;
    private int count;

    public IndexList() {
      this(16);
    }

    /**
     * Creates a new dynamic array with room for {@code powersOf2} integers.
     */
    private IndexList(int powersOf2) {
      // The capacity doubles when full: 16, 32, 64. It must start above zero, since doubling 0
      // stays 0 and add would then fail.
      values = new int[powersOf2];
      count = 0;
    }

    public void add(int value) {
      if (count == values.length) {
        // need to grow the array
        int[] newValues = new int[values.length * 2];
        System.arraycopy(values, 0, newValues, 0, values.length);
        values = newValues;
      }
      values[count++] = value;
    }

    public void clear() {
      count = 0;
    }

    public int size() {
      return count;
    }

    /**
     * Returns a copy of the first count values, so later adds or clears leave it unchanged.
     */
    public int[] toArray() {
      int[] output = new int[count];
      System.arraycopy(values, 0, output, 0, count);
      return output;
    }
  }

  /**
   * Builders and index lists are pooled across split calls and line up by position. contourCount
   * says how many are in use for the current call.
   */
  private final ArrayList<Contour.ContourBuilder> contours = new ArrayList<Contour.ContourBuilder>();
  private final ArrayList<IndexList> indexLists = new ArrayList<IndexList>();
  private Coordinate outline;
  private int outlineCount;
  /**
   * Holds one previous point per outline edge, reused across calls.
   */
  private MapPoint3[] lastPoints;
  private int contourCount;
  private boolean trackIndices;

  public ShapeSplitter(Coordinate outline) {
    setOutline(outline);
  }

  private void setOutline(Coordinate outline) {
    this.outline = outline;
    this.outlineCount = outline.getPointCount();
    lastPoints = new MapPoint3[outlineCount];
    for (int i = 0; i < lastPoints.length; i++) {
      lastPoints[i] = new MapPoint3();
    }
  }

  /**
   * Clips one point against outline edge `edge` and passes what survives to edge + 1. At edge ==
   * outlineCount the point is emitted, so recursion is at most outlineCount + 1 deep. force starts
   * a new output piece and skips the crossing test, since there is no previous segment yet.
   */
  private void clip(int edge, MapPoint3 point, int index, boolean force) {
    if (edge == outlineCount) {
      if (force) {
        // create a new contour
        if (contourCount == contours.size()) {
          // create a new builder for the new contour
          contours.add(new Contour.ContourBuilder());
          indexLists.add(new IndexList());
        }
        contourCount += 1;
      }
      Contour.ContourBuilder outputContour = contours.get(contourCount - 1);
      boolean added = outputContour.addPoint(point);
      // track point index
      if (added && trackIndices) {
        IndexList outputList = indexLists.get(contourCount - 1);
        outputList.add(index);
      }
      return;
    }

    // clip against current edges
    MapPoint3 start, end;
    if (edge == 0) {
      // closing edge
      start = outline.getLastPoint();
      end = outline.getPoint(0);
    } else {
      start = outline.getPoint(edge - 1);
      end = outline.getPoint(edge);
    }

    // Orientation >= 0 counts as inside, so points on an edge line are kept. The outline must wind
    // with its interior on that side.
    if (GeometryUtils.orientation(start, end, point) >= 0) {
      // current point is inside -- check if last was outside
      if (!force) {
        if (GeometryUtils.orientation(start, end, lastPoints[edge]) < 0) {
          // compute intersection
          MapPoint3 intersect = new MapPoint3();
          GeometryUtils.segmentIntersection(start, end, point, lastPoints[edge], intersect);
          // create a new segment
          clip(edge + 1, intersect, index, true);
        }
      }
      // clip rest of segment
      clip(edge + 1, point, index, force);
    } else {
      // current point is outside -- check if last was inside
      if (!force && GeometryUtils.orientation(start, end, lastPoints[edge]) >= 0) {
        // compute intersection
        MapPoint3 intersect = new MapPoint3();
        GeometryUtils.segmentIntersection(start, end, lastPoints[edge], point, intersect);
        // continue segment using intersection
        clip(edge + 1, intersect, index, false);
      }
      // drop current point
    }

    // save this point as the previous point for this edge
    lastPoints[edge].copyFrom(point);
  }

  public void split(Contour contour, List<Contour> output) {
    // Reset on each call. Builders left from earlier calls are reused, not reallocated.
    contourCount = 0;
    trackIndices = false;

    final WorldRect bounds = contour.getBounds();

    // With no overlap, nothing is added to output.
    if (!outline.intersects(bounds)) {
      // no overlap at all
      return;
    }

    if (outline.contains(bounds)) {
      // no need to split
      output.add(contour);
      if (trackIndices) {
        throw new NullPointerException();
      }
      return;
    }

    // actually need to split shape
    MapPoint3 tmpPoint = new MapPoint3();
    final int pointCount = contour.size();

    // first point
    contour.loadPoint(0, tmpPoint);
    if (trackIndices) {
      throw new NullPointerException();
    }
    // The first point is forced so that it opens the first piece.
    clip(0, tmpPoint, 0 /* index */, true /* force */);

    for (int i = 1; i < pointCount; i++) {
      contour.loadPoint(i, tmpPoint);
      if (trackIndices) {
        throw new NullPointerException();
      }
      clip(0, tmpPoint, 0 /* index */, false /* force */);
    }

    for (int i = 0; i < contourCount; ++i) {
      Contour.ContourBuilder builder = contours.get(i);
      // Pieces with fewer than two points are dropped. The builder is still cleared so the next
      // call starts empty.
      if (builder.size() > 1) {
        output.add(builder.toContour());
      }
      builder.clear();
      if (trackIndices) {
        IndexList indexList = indexLists.get(i);
        if (indexList.size() > 1) {
          indexList.toArray();
          throw new NullPointerException();
        }
        indexList.clear();
      }
    }
  }
}

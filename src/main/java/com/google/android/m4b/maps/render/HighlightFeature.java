package com.google.android.m4b.maps.render;

import com.google.android.m4b.maps.collect.CollectionUtil;
import com.google.android.m4b.maps.collect.Lists2;
import com.google.android.m4b.maps.collect.Maps2;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.Contour.ContourBuilder;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.TriangleMesh;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds data for the highlight renderables.
 */
public final class HighlightFeature {

  /**
   * Joins the flagged triangle edges into connected strips of points.
   * 
   * @param mesh Triangles to read the edges from
   * @param outerBoundary Per triangle bit flags: 1 keeps edge a-b, 2 keeps
   *        edge b-c and 4 keeps edge c-a
   * @return One contour per strip of joined edges
   */
  public static List<Contour> buildStrips(TriangleMesh mesh, byte[] outerBoundary) {
    // Strips are keyed under both of their end points, so an edge that shares a point with a strip
    // end finds that strip. Lookups depend on MapPoint3 equality.
    Map<MapPoint3, Strip> stripParts = Maps2.newMap();

    for (int i = 0; i < mesh.triangleCount(); i++) {
      // Fresh points each time, since strips keep references to them
      MapPoint3 a = new MapPoint3();
      MapPoint3 b = new MapPoint3();
      MapPoint3 c = new MapPoint3();
      mesh.getTriangle(i, a, b, c);

      // The bits are independent, so a triangle flagged 7 adds all three of its edges.
      if ((outerBoundary[i] & 1) != 0) {
        mergeEdge(stripParts, a, b);
      }
      if ((outerBoundary[i] & 2) != 0) {
        mergeEdge(stripParts, b, c);
      }
      if ((outerBoundary[i] & 4) != 0) {
        mergeEdge(stripParts, c, a);
      }
    }

    // Each strip is registered under both of its ends, so dedupe first
    Set<Strip> strips = CollectionUtil.toSet(stripParts.values());
    // Copy set to a list
    List<Contour> ret = Lists2.newListWithCapacity(strips.size());
    for (Strip strip : strips) {
      ret.add(strip.build());
    }
    return ret;
  }

  /**
   * Merges the edge into the strips that end at one of its points.
   * 
   * @param stripParts Strips keyed by their end points.
   * @param edgeStart point
   * @param edgeEnd point
   */
  private static void mergeEdge(
      Map<MapPoint3, Strip> stripParts, MapPoint3 edgeStart, MapPoint3 edgeEnd) {
    Strip edge = new Strip(edgeStart, edgeEnd);
    // Both neighbours are looked up before any join, because a join moves the edge's head or tail.
    Strip exists = stripParts.get(edge.head());

    // Merge this piece with any expectant neighbors
    Strip exists2 = stripParts.get(edge.tail());
    if (exists != null) {
      // A join succeeds only where one strip's end is the other's start. When it fails, the
      // neighbour keeps its map entries.
      if (edge.join(exists)) {
        stripParts.remove(exists.head());
        stripParts.remove(exists.tail());
      }
    }
    // A strip touching both ends of the edge is joined only once. That case closes a loop.
    if (exists2 != null && exists2 != exists) {
      if (edge.join(exists2)) {
        stripParts.remove(exists2.head());
        stripParts.remove(exists2.tail());
      }
    }

    // Register the two ends of this vector for further merging
    stripParts.put(edge.head(), edge);
    stripParts.put(edge.tail(), edge);
  }

  /**
   * Ordered chain of points built from joined edges.
   */
  public static final class Strip {
    private final LinkedList<MapPoint3> vertices = new LinkedList<MapPoint3>();

    public Strip(MapPoint3 p1, MapPoint3 p2) {
      vertices.add(p1);
      vertices.add(p2);
    }

    /**
     * The shared point is kept once. For example, this [B,C] joined with other [A,B] gives
     * [A,B,C], and this [A,B] joined with other [B,C] gives [A,B,C].
     */
    public final boolean join(Strip other) {
      if (other.vertices.getLast().equals(vertices.getFirst())) {
        vertices.removeFirst();
        vertices.addAll(0, other.vertices);
        return true;
      }

      if (other.vertices.getFirst().equals(vertices.getLast())) {
        vertices.removeLast();
        vertices.addAll(other.vertices);
        return true;
      }

      return false;
    }

    public final MapPoint3 tail() {
      return vertices.getLast();
    }

    public final Contour build() {
      ContourBuilder builder = new ContourBuilder(vertices.size());
      for (MapPoint3 v : vertices) {
        builder.addPoint(v);
      }
      return builder.toContour();
    }

    public final MapPoint3 head() {
      return vertices.getFirst();
    }
  }
}

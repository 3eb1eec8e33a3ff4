/*
 * Stores triangle vertices as a flat int array of x, y, z triples, three vertices (nine ints) per
 * triangle. read builds a mesh from packed XY points with no index list, and readIndexed also
 * reads vertex coordinates and then a varint index list. The accessors turn a triangle number t
 * into the offset t*9 and copy out points or edge vectors, and forEachTriangle wraps each triangle
 * as a Polygon2.
 */
package com.google.android.m4b.maps.geometry;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

public final class TriangleMesh {

  private final int[] coords;
  private final int[] indices;

  private TriangleMesh(int[] coords, int[] indices) {
    this.coords = coords;
    this.indices = indices;
  }

  public static TriangleMesh read(DataInput in, TileOrigin origin) throws IOException {
    int vertexCount = Varints.readVarint(in);
    // The count must be a multiple of 3 so that only whole triangles are stored, and at most
    // Integer.MAX_VALUE / 3 so that vertexCount*3 cannot overflow the array size.
    if (vertexCount < 0 || vertexCount > Integer.MAX_VALUE / 3
        || (vertexCount % 3) != 0) {
      throw new IOException("Malformed TriangleList, "
          + vertexCount + " vertices");
    }
    int[] coords = new int[vertexCount*3];
    for (int i = 0; i < vertexCount; i++) {
      // Each call fills the slot of vertex i, so vertices land in the array in stream order.
      MapPoint3.readPackedXYInto(in, origin, coords, i);
    }
    // A null index list is allowed: memorySize checks for it, Arrays.equals treats two nulls as
    // equal, and Arrays.hashCode gives 0 for null.
    return new TriangleMesh(coords, null);
  }

  public final int memorySize() {
    // A fixed 28 bytes plus 4 bytes per stored int; a mesh of 3 vertices with no indices reports
    // 28 + 4*9 = 64.
    int mSize = 28;
    mSize += 4 * (coords.length + (indices == null ? 0 : indices.length));
    return mSize;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof TriangleMesh) {
      TriangleMesh other = (TriangleMesh) obj;
      return (Arrays.equals(coords, other.coords)
          && Arrays.equals(indices, other.indices));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(coords) + Arrays.hashCode(indices);
  }

  public static TriangleMesh readIndexed(DataInput in, TileHeader tileHeader)
      throws IOException {
    int vertexCount = Varints.readVarint(in);
    if (vertexCount < 0 || vertexCount > Integer.MAX_VALUE / 3
        || (vertexCount % 3) != 0) {
      throw new IOException("Malformed TriangleList, "
          + vertexCount + " vertices");
    }
    int[] coords = new int[vertexCount*3];
    TileOrigin origin = tileHeader.getOrigin();

    for (int i = 0; i < vertexCount; i++) {
      MapPoint3.readPackedInto(in, origin, coords, i);
    }

    // The index list follows all vertex data in the stream, and only a negative count is rejected
    // here.
    int indexCount = Varints.readVarint(in);
    if (indexCount < 0) {
      throw new IOException("Malformed TriangleList, "
          + indexCount + " indices");
    }
    int[] indices = new int[indexCount];
    for (int i = 0; i < indexCount; i++) {
      indices[i] = Varints.readVarint(in);
    }

    return new TriangleMesh(coords, indices);
  }

  public final int triangleCount() {
    // Because the vertex count is a multiple of 3, the array length is a multiple of 9; for
    // example, 6 vertices give 18 ints and 2 triangles.
    return coords.length / 9;
  }

  public final void getTriangle(int t, MapPoint3 a, MapPoint3 b,
      MapPoint3 c) {
    // A t outside 0 to triangleCount()-1 reaches past the array and throws
    // ArrayIndexOutOfBoundsException.
    int i = t*9;

    a.xCoord = coords[i++];
    a.yCoord = coords[i++];
    a.zCoord = coords[i++];

    b.xCoord = coords[i++];
    b.yCoord = coords[i++];
    b.zCoord = coords[i++];

    c.xCoord = coords[i++];
    c.yCoord = coords[i++];
    c.zCoord = coords[i++];
  }

  public final void getEdgeVectors(int t, MapPoint3 corner, MapPoint3 p,
        MapPoint3 q, MapPoint3 r) {
    // Corner components are read again for every vertex, so passing corner as p, q or r changes
    // the later differences.
    int i = t*9;

    p.xCoord = coords[i++] - corner.xCoord;
    p.yCoord = coords[i++] - corner.yCoord;
    p.zCoord = coords[i++] - corner.zCoord;

    q.xCoord = coords[i++] - corner.xCoord;
    q.yCoord = coords[i++] - corner.yCoord;
    q.zCoord = coords[i++] - corner.zCoord;

    r.xCoord = coords[i++] - corner.xCoord;
    r.yCoord = coords[i++] - corner.yCoord;
    r.zCoord = coords[i++] - corner.zCoord;
  }


  public final void forEachTriangle(CompositeShape result) {
    int count = triangleCount();
    for (int t = 0; t < count; t++) {
      // Fresh points are created for every triangle, so no two polygons share point objects.
      MapPoint3[] points = new MapPoint3[]{
          new MapPoint3(), new MapPoint3(), new MapPoint3()};

      getTriangle(t, points[0], points[1], points[2]);
      result.add((Shape) new Polygon2(points));
    }
  }
}

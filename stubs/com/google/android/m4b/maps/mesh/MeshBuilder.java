// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/AreaLayer uses.
package com.google.android.m4b.maps.mesh;

import com.google.android.m4b.maps.buffers.IndexBuffer;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.MapPoint3;
import java.util.List;

public class MeshBuilder {
  public static void appendIndices(MeshData a, IndexBuffer b, int c) {}
  public static void appendVertices(MeshData a, VertexBuffer3 b, MapPoint3 c, int d) {}
  public static MeshData build(List<Contour> a, Object b) { return null; }
  public enum BuildMode {
    AREA_VERIFICATION, AREA_VERIFICATION_WITH_REASON
  }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/AreaLayer uses.
package com.google.android.m4b.maps.mesh;

public class MeshData {
  public static MeshData empty() { return null; }
  public int getVertexCount() { return 0; }
  public int getIndexCount() { return 0; }
}

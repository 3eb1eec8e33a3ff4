// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/ArrowLayer uses.
package com.google.android.m4b.maps.render;

import com.google.android.m4b.maps.buffers.IndexBuffer;
import com.google.android.m4b.maps.buffers.Mesh;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.MapPoint3;

public class ArrowBuilder {
  public static ArrowBuilder getInstance() { return null; }
  public void addArrow(Contour a, float b, MapPoint3 c, int d, float e, VertexBuffer3 f, IndexBuffer g, Mesh h, Object i) {}
}

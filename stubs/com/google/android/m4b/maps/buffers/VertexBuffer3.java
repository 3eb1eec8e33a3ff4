// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/ArrowLayer, gl/LineMesh, mapview/ShapeSplitter and 3 more use.
package com.google.android.m4b.maps.buffers;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.render.GlContext;

public class VertexBuffer3 {
  public VertexBuffer3(int a) {}
  public void restore(GlContext a) {}
  public void release(GlContext a) {}
  public int byteSize() { return 0; }
  public int getCount() { return 0; }
  public void bind(GlContext a) {}
  public int getVertexCount() { return 0; }
  public void prepare(GlContext a) {}
  public int getByteCount() { return 0; }
  public int getMemorySize() { return 0; }
  public void detach(GlContext a) {}
  public void recycle(GlContext a) {}
  public void apply(GlContext a) {}
  public void addVertex(MapPoint3 a, int b) {}
  public void addVertex(double a, double b, float c) {}
}

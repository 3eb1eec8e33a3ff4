// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/LineMesh uses.
package com.google.android.m4b.maps.render;

public class IndexBuffer {
  public IndexBuffer(int a, Object b) {}
  public void restore(GlContext a) {}
  public void release(GlContext a) {}
  public int byteSize() { return 0; }
  public void bind(GlContext a) {}
  public int getCount() { return 0; }
  public void addIndexRun(int a, int b) {}
}

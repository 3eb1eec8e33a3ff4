// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/ArrowLayer, gl/FadingTileLayer, gl/MarkerSprite and 1 more use.
package com.google.android.m4b.maps.buffers;

import com.google.android.m4b.maps.render.GlContext;

public class Mesh {
  public Mesh(int a) {}
  public void prepare(GlContext a) {}
  public void bind(GlContext a) {}
  public int getByteCount() { return 0; }
  public int getMemorySize() { return 0; }
  public void detach(GlContext a) {}
  public void dispose(GlContext a) {}
  public void apply(GlContext a) {}
  public void addVertex(int a, int b) {}
  public void addVertex(int a, float b) {}
  public void addVertex(float a, int b) {}
  public void addVertex(float a, float b) {}
  public void add(int a, int b) {}
  public void add(int a, float b) {}
  public void add(float a, int b) {}
  public void add(float a, float b) {}
}

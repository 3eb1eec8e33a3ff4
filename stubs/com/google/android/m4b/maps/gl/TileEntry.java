// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/ArrowLayer, gl/FadingTileLayer, gl/LineMesh use.
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.render.GlContext;
import java.util.List;
import java.util.Set;

public class TileEntry {
  public List<Object> names;
  public TileEntry(Set<String> a) {}
  public void release(GlContext a) {}
  public void dispose(GlContext a) {}
  public int estimateSize() { return 0; }
  public int getGlMemorySize() { return 0; }
  public void restore(GlContext a) {}
  public int getVertexCount() { return 0; }
  public void draw(GlContext a, Projection2 b, AnchoredState c) {}
}

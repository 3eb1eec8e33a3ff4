// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins render/GlContext uses.
package com.google.android.m4b.maps.render;

public class VertexState {
  public void prepare(GlContext a) {}
}

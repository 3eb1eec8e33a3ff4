// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/LineMesh uses.
package com.google.android.m4b.maps.render;

public class GlState {
  public static void enable(GlContext a) {}
  public static void disable(GlContext a) {}
}

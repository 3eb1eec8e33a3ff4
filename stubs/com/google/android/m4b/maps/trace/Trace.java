// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/ZoomTableQuadTree uses.
package com.google.android.m4b.maps.trace;

public class Trace {
  public static void begin() {}
  public static void end() {}
}

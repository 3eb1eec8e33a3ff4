// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k, geometry/CompositeShape, geometry/Contour and 12 more use.
package com.google.android.m4b.maps.geometry;

public class as {
  public as(int a, int b, int[] c, ar[] d, Object e, Object f, Object g, Object h) {}
  public as(Object a) {}
  public int b() { return 0; }
  public as b(int a) { return null; }
  public int c() { return 0; }
  public int a(int a) { return 0; }
  public ay i() { return null; }
  public boolean e() { return false; }
}

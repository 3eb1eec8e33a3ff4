// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that au/a, av/a, av/b_2 and 49 more use.
package com.google.android.m4b.maps.ar;

public class b_2 {
  public b_2 a(int a, int b, Object c) { return null; }
  public b_2 a(int a, int b, long c) { return null; }
}

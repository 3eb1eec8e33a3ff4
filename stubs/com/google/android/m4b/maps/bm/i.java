// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the shared indoor-building registry that bd/u and bx/n use.
package com.google.android.m4b.maps.bm;

public class i {
  public static i a() { return null; }
  public f_2 d(Object a) { return null; }
}

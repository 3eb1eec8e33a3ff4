// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.bo.r;

public class ba {
  public float b() { return 0f; }
  public al i() { return null; }
  public r a(bd.a a) { return null; }
}

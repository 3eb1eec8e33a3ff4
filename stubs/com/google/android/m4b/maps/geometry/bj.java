// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.geometry;

public class bj {
  public int a() { return 0; }
  public void a(int a, af b, af c, af d, af e) {}
}

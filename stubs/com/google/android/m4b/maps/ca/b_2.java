// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.ca;

public class b_2 {
  public b_2(int a, Object b) {}
  public b_2(Object a) {}
  public void b(d_2 a) {}
  public void c(d_2 a) {}
  public int b() { return 0; }
  public void a(d_2 a) {}
  public int a() { return 0; }
  public void a(int a, int b) {}
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/k, bx/l, bx/n and 1 more use.
package com.google.android.m4b.maps.bo;

public class af {
  public void b(af a) {}
  public void a(int a) {}
  public int f() { return 0; }
  public int g() { return 0; }
  public int h() { return 0; }
  public static float c(Object a, Object b, af c) { return 0f; }
  public void a(int a, int b, int c) {}
}

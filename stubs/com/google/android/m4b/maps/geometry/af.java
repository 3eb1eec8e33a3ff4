// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, cc/k, gl/AreaGroup use.
package com.google.android.m4b.maps.geometry;

public class af {
  public af(int a, int b) {}
  public af(int a) {}
  public af() {}
  public int d() { return 0; }
  public int b() { return 0; }
  public float c(af a) { return 0f; }
  public void b(af a) {}
  public af f(af a) { return null; }
  public af e(af a) { return null; }
  public int f() { return 0; }
  public int g() { return 0; }
  public float h() { return 0f; }
  public af a(af a, float b) { return null; }
  public static void a(af a, af b, float c, af d) {}
  public static void b(af a, af b, af c) {}
  public void a(int[] a, int b) {}
}

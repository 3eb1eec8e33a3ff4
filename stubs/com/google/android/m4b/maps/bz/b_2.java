// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/k, bx/l, bx/n and 3 more use.
package com.google.android.m4b.maps.bz;

import com.google.android.m4b.maps.bo.af;
import com.google.android.m4b.maps.geometry.bp;

public class b_2 {
  public static Object a;
  public b_2(Object a, int b, int c, float d, Object e) {}
  public b_2() {}
  public b_2(c_2 a, Object b, Object c, float d) {}
  public float g() { return 0f; }
  public Object i() { return null; }
  public int e() { return 0; }
  public int f() { return 0; }
  public bp u() { return null; }
  public boolean d() { return false; }
  public void a(Object a) {}
  public Object n() { return null; }
  public Object b() { return null; }
  public float k() { return 0f; }
  public float j() { return 0f; }
  public float r() { return 0f; }
  public float q() { return 0f; }
  public af d(float a, float b) { return null; }
  public int[] b(af a) { return null; }
  public float a(float a, Object b) { return 0f; }
  public void a(Object a, float[] b) {}
  public af d(int a, int b) { return null; }
  public float a(int a, Object b) { return 0f; }
}

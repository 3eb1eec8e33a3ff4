// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/n, cc/k, gl/AreaGroup use.
package com.google.android.m4b.maps.cb;

import com.google.android.m4b.maps.ca.d_2;

public class g_2 {
  public void b(d_2 a) {}
  public void c(d_2 a) {}
  public int c() { return 0; }
  public void d(d_2 a) {}
  public int b() { return 0; }
  public void a(int a, int b, int c) {}
  public void a(float a, float b) {}
  public void a(d_2 a, int b) {}
}

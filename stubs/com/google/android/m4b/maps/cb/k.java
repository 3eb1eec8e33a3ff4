// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/n, gl/AreaGroup use.
package com.google.android.m4b.maps.cb;

import com.google.android.m4b.maps.ca.d_2;
import com.google.android.m4b.maps.geometry.af;

public class k {
  public void b(d_2 a) {}
  public void c(d_2 a) {}
  public int d() { return 0; }
  public int a() { return 0; }
  public void d(d_2 a) {}
  public int c() { return 0; }
  public void a(af a, int b) {}
}

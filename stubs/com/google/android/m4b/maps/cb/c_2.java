// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.cb;

import com.google.android.m4b.maps.ca.d_2;

public class c_2 {
  public void b(d_2 a) {}
  public void c(d_2 a) {}
  public int d() { return 0; }
  public int c() { return 0; }
  public void a(d_2 a, int b) {}
}

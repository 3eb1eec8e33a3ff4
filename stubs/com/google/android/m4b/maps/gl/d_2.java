// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.bx.j;
import com.google.android.m4b.maps.bz.b_2;
import java.util.Set;

public class d_2 {
  public d_2(Set<String> a) {}
  public void b(com.google.android.m4b.maps.ca.d_2 a) {}
  public void c(com.google.android.m4b.maps.ca.d_2 a) {}
  public int b() { return 0; }
  public void a(com.google.android.m4b.maps.ca.d_2 a, b_2 b, j c) {}
  public int a() { return 0; }
}

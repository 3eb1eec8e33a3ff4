// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the base of the map labels (cc/k extends it).
package com.google.android.m4b.maps.cc;

import com.google.android.m4b.maps.geometry.am;
import com.google.android.m4b.maps.geometry.as;
import com.google.android.m4b.maps.geometry.br;

public abstract class h {
  public com.google.android.m4b.maps.bo.k a_4;
  public as b;
  public int d;
  public boolean e;
  public boolean f;
  public int g;
  public h(com.google.android.m4b.maps.bo.k a, com.google.android.m4b.maps.ce.b_2 b, as c, float d, float e, int f, boolean g, boolean h) {}
  public static int a(float a) { return 0; }
  public static int a(as a, com.google.android.m4b.maps.bx.i b) { return 0; }
  public static int b(as a, com.google.android.m4b.maps.bx.i b) { return 0; }
  public boolean l() { return false; }
  public void b(com.google.android.m4b.maps.ca.d_2 a) {}
  public void c(com.google.android.m4b.maps.ca.d_2 a) {}
  public boolean b(com.google.android.m4b.maps.bz.b_2 a, com.google.android.m4b.maps.ca.d_2 b) { return false; }
  public abstract boolean a(com.google.android.m4b.maps.bz.b_2 a, com.google.android.m4b.maps.ca.d_2 b);
  public abstract void a(com.google.android.m4b.maps.ca.d_2 a, com.google.android.m4b.maps.bz.b_2 b, com.google.android.m4b.maps.bx.j c);
  public abstract boolean a(br a);
  public abstract float n();
  public abstract String t();
  public abstract am o();
  public abstract int s();
}

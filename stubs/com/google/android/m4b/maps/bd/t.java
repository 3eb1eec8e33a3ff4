// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the map view interface bd/u implements.
package com.google.android.m4b.maps.bd;

import android.view.View;
import com.google.android.m4b.maps.bx.n;
import com.google.android.m4b.maps.cg.bg;
import com.google.android.m4b.maps.cg.c_2;
import com.google.android.m4b.maps.cg.j;
import com.google.android.m4b.maps.ui.ad;
import com.google.android.m4b.maps.ui.as;
import com.google.android.m4b.maps.ui.au;
import com.google.android.m4b.maps.ui.aw;
import com.google.android.m4b.maps.y.ab;

public interface t {
  n c();
  j e();
  as.a f();
  aw g();
  au.a h();
  ad i();
  bg j();
  void k();
  c_2 l();
  void m();
  void b();
  boolean c(boolean a);
  boolean b(boolean a);
  void a(com.google.android.m4b.maps.y.t a);
  void a(com.google.android.m4b.maps.y.v a);
  void a(t.a a);
  boolean a(boolean a);
  void a(int a);
  void a(ab a);
  View d();
  public interface a {
  }
}

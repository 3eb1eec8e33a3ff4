// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, bx/l, bx/n and 1 more use.
package com.google.android.m4b.maps.bx;

import com.google.android.m4b.maps.bo.af;
import com.google.android.m4b.maps.bz.b_2;
import com.google.android.m4b.maps.cc.g_2;

public class c_2 extends g_2 {
  public Object c() { return null; }
  public af o_() { return null; }
  public void n_() {}
  public com.google.android.m4b.maps.ax.c_2 f() { return null; }
  public boolean b(b_2 a) { return false; }
  public void a() {}
  public Object h() { return null; }
  public int a(float a, float b, b_2 c) { return 0; }
}

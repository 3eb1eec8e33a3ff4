// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, bx/n use.
package com.google.android.m4b.maps.bx;

import com.google.android.m4b.maps.bo.af;
import com.google.android.m4b.maps.bz.b_2;
import com.google.android.m4b.maps.ca.d_2;

public class q implements com.google.android.m4b.maps.overlay.q {
  public boolean j() { return false; }
  public boolean p_() { return false; }
  public boolean c(float a, float b, af c, b_2 d) { return false; }
  public boolean c(float a, float b, b_2 c) { return false; }
  public boolean a_(float a, float b, b_2 c) { return false; }
  public boolean b(float a, float b, af c, b_2 d) { return false; }
  public boolean a(float a, float b, af c, b_2 d) { return false; }
  public boolean g() { return false; }
  public void m_() {}
  public void a(d_2 a) {}
  public void a(Object a, Object b) {}
  public boolean b(float a, float b, b_2 c) { return false; }
  public q.a d() { return null; }
  public void a(d_2 a, b_2 b, j c) {}
  public void a(d_2 a, ai b) {}
  public boolean a(b_2 a, d_2 b) { return false; }
  public static class a {
    public static q.a BUBBLE;
  }
}

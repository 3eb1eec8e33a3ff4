// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the GL drawing context of the vector renderer.
package com.google.android.m4b.maps.ca;

import com.google.android.m4b.maps.cb.g_2;
import com.google.android.m4b.maps.cb.k;
import javax.microedition.khronos.opengles.GL10;

public class d_2 {
  public g_2 c;
  public d_2.d d;
  public k f;
  public d_2.g g;
  public Object E() { return null; }
  public void p() {}
  public GL10 x() { return null; }
  public d_2.a a() { return null; }
  public boolean a(int a) { return false; }
  public static class a {
    public d_2.b a(int a) { return null; }
  }
  public static class b {
    public void a(GL10 a) {}
  }
  public static class d {
    public void a(d_2 a) {}
  }
  public static class g {
    public void d(d_2 a) {}
  }
}

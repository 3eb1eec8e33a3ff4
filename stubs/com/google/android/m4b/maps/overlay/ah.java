// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the overlay stack of the map view u.
package com.google.android.m4b.maps.overlay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.TextView;
import com.google.android.m4b.maps.bw.f_2;
import com.google.android.m4b.maps.bx.c_2;
import com.google.android.m4b.maps.bx.e_2;
import com.google.android.m4b.maps.bz.b_2;
import java.util.ArrayList;

public class ah {
  public static final ThreadLocal<com.google.android.m4b.maps.ca.h> b = new ThreadLocal<com.google.android.m4b.maps.ca.h>();
  public ah(m a, Resources b, b_2 c, ak d, Object e, Object f, TextView g, f_2 h) {}
  public ak h() { return null; }
  public com.google.android.m4b.maps.cd.b_2 g() { return null; }
  public com.google.android.m4b.maps.bx.n f() { return null; }
  public com.google.android.m4b.maps.bx.d_2 j() { return null; }
  public ArrayList<q> c() { return null; }
  public ab b(boolean a) { return null; }
  public void b() {}
  public void e() {}
  public void c(boolean a) {}
  public Object i() { return null; }
  public void a(boolean a) {}
  public void a(q a) {}
  public void b(q a) {}
  public void a(ao a) {}
  public void a(ae a) {}
  public void a(com.google.android.m4b.maps.ce.c_2 a) {}
  public void b(com.google.android.m4b.maps.bx.i a) {}
  public p a(q.a a) { return null; }
  public Bitmap a(Bitmap a) { return null; }
  public void a(c_2 a, e_2 b) {}
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the map view base over u.
package com.google.android.m4b.maps.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import com.google.android.m4b.maps.bw.f_2;
import com.google.android.m4b.maps.cg.ap;
import com.google.android.m4b.maps.cg.c_2;
import com.google.android.m4b.maps.ch.e_2;
import com.google.android.m4b.maps.geometry.af;

public abstract class v extends u {
  public v(Context a, Resources b, TextView c, ap d, e_2 e, f_2 f, c_2 g) { super(a, b, c, d, e, f, g); }
  public void j(boolean a) {}
  public void a(v.a a) {}
  public void a(v.b_2 a) {}
  public void a(com.google.android.m4b.maps.bx.q a) {}
  public void b(com.google.android.m4b.maps.bx.q a) {}
  public interface a {
    boolean a(af a);
    boolean b(af a);
  }
  public interface b_2 {
    void a(af a);
    void b(af a);
  }
}

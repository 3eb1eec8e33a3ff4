// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, bx/k, bx/l and 2 more use.
package com.google.android.m4b.maps.bx;

import com.google.android.m4b.maps.bo.af;
import com.google.android.m4b.maps.bz.b_2;
import java.util.List;

public class d_2 {
  public void a(d_2.a a) {}
  public boolean a(c_2 a) { return false; }
  public int k() { return 0; }
  public void a(List<l> a, float b, float c, af d, b_2 e, int f) {}
  public interface a {
    void a(c_2 a);
  }
}

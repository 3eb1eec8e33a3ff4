// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/n, cc/k use.
package com.google.android.m4b.maps.bc;

import com.google.android.m4b.maps.ca.d_2;

public class e_2 {
  public e_2(long a, long b, e_2.a c, int d, int e) {}
  public e_2() {}
  public e_2(long a, e_2.a b) {}
  public void a() {}
  public int a(d_2 a) { return 0; }
  public enum a {
    FADE_BETWEEN, FADE_IN
  }
}

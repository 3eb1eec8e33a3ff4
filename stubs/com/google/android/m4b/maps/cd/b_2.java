// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/u uses.
package com.google.android.m4b.maps.cd;

import com.google.android.m4b.maps.bo.af;

public class b_2 {
  public boolean p_() { return false; }
  public boolean c(float a, float b, Object c, Object d) { return false; }
  public boolean c(float a, float b, Object c) { return false; }
  public boolean a(float a, float b, af c, com.google.android.m4b.maps.bz.b_2 d) { return false; }
}

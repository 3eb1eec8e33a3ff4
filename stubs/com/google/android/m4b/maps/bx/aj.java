// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k uses.
package com.google.android.m4b.maps.bx;

import com.google.android.m4b.maps.ca.d_2;
import com.google.android.m4b.maps.ca.k;
import com.google.android.m4b.maps.geometry.ay;

public class aj {
  public float a(String a, aj.a b, Object c, float d) { return 0f; }
  public k a(String a, aj.a b, ay c, float d, int e, int f, int g) { return null; }
  public k a(d_2 a, String b, aj.a c, ay d, float e, int f, int g, int h) { return null; }
  public float[] a(String a, aj.a b, Object c, float d, boolean e) { return null; }
  public static class a {
  }
}

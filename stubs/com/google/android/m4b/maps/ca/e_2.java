// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.ca;

import com.google.android.m4b.maps.cb.c_2;
import com.google.android.m4b.maps.cb.g_2;
import com.google.android.m4b.maps.cb.k;
import com.google.android.m4b.maps.geometry.af;
import com.google.android.m4b.maps.geometry.aj;
import java.util.List;

public class e_2 {
  public static int a(List<aj> a) { return 0; }
  public static Object b(List<aj> a) { return null; }
  public static e_2 a() { return null; }
  public static void a(aj a, float b, float c, af d, int e, int f, int g, k h, c_2 i, g_2 j) {}
}

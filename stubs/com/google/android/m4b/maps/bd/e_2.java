// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bd;

import com.google.android.m4b.maps.bw.f_2;
import com.google.android.m4b.maps.cg.d_2;

public class e_2 {
  public static void a(d_2 a, f_2 b) {}
}

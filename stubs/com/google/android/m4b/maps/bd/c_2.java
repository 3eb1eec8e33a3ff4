// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bd;

import com.google.android.m4b.maps.ay.aa;
import com.google.android.m4b.maps.ui.as;

public class c_2 extends as.a {
  public u c() { return null; }
  public static c_2 a(u a, s b, aa c) { return null; }
}

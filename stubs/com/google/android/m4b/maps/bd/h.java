// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bd;

import com.google.android.m4b.maps.ui.an;
import com.google.android.m4b.maps.ui.bt;

public class h {
  public void a() {}
  public static h a(u a, an b, bt c) { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: two protocol schemas of package av.
package com.google.android.m4b.maps.av;

import com.google.android.m4b.maps.ar.b_2;

public final class w {
  public static final b_2 a = new b_2();
  public static final b_2 b = new b_2();
}

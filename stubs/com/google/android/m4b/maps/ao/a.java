// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that av/g_2, cl/d_2 use.
package com.google.android.m4b.maps.ao;

import com.google.android.m4b.maps.ar.b_2;

public class a {
  public static b_2 a_4;
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that dc/a uses.
package com.google.android.m4b.maps.db;

import com.google.android.m4b.maps.ar.b_2;

public class e_2 {
  public static b_2 b;
}

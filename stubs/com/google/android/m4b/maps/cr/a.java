// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cl/h, cl/i use.
package com.google.android.m4b.maps.cr;

import com.google.android.m4b.maps.ar.b_2;

public class a {
  public static b_2 a;
}

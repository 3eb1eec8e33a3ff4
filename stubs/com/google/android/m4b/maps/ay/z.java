// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ch/e_2 uses.
package com.google.android.m4b.maps.ay;

import android.content.Context;

public class z {
  public static boolean a(Context a) { return false; }
  public static boolean a() { return false; }
}

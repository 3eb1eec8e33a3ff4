// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that j/a uses.
package com.google.android.m4b.maps.g;

public class g_2 {
  public static boolean a(Object a, int b) { return false; }
}

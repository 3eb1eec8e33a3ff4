// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cl/g_2 uses.
package com.google.android.m4b.maps.al;

public class a {
  public static Object a_4;
}

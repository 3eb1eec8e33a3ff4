// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that de/g_2 uses.
package com.google.android.m4b.maps.cq;

public class l {
  public static Object a;
  public static Object b;
}

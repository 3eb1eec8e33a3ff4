// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cl/i uses.
package com.google.android.m4b.maps.cr;

public class b_2 {
  public static Object a_4;
}

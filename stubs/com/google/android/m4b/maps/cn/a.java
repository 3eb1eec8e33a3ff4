// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cl/b_2, de/ab use.
package com.google.android.m4b.maps.cn;

public class a {
  public static Object a_4;
}

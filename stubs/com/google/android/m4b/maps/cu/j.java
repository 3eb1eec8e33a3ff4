// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that dd/a, dd/b_2 use.
package com.google.android.m4b.maps.cu;

public class j {
  public static int[] a;
  public static byte[] b;
}

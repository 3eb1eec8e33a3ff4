// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that j/ab, j/i use.
package com.google.android.m4b.maps.g;

public class d_2 {
  public static int a;
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.ca;

public class a {
  public static void c(d_2 a) {}
  public static void d(d_2 a) {}
}

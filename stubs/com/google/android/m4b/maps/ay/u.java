// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, ch/e_2, gl/AreaGroup use.
package com.google.android.m4b.maps.ay;

public class u {
  public static void a(String a) {}
  public static boolean a(String a, int b) { return false; }
}

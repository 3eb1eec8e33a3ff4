// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a protocol message output and its size rules.
package com.google.android.m4b.maps.ct;

public class f_2 {
  public static int c(int a, long b) { return 0; }
  public static int a(int a, o b) { return 0; }
  public void a(int a, long b) {}
  public void a(int a, r b) {}
}

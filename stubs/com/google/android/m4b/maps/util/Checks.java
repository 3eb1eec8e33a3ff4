// Compile stand-in for a part of the bundled maps SDK that is not in the tree: argument checks.
package com.google.android.m4b.maps.util;

public class Checks {
  public static <T> T checkNotNull(T a) { return a; }
  public static void checkArgument(boolean a) {}
  public static void checkArgument(boolean a, String b) {}
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: argument and state checks.
package com.google.android.m4b.maps.base;

public class Preconditions {
  public static <T> T checkNotNull(T a) { return a; }
  public static <T> T checkNotNull(T a, String b) { return a; }
  public static void checkState(boolean a, String b) {}
  public static void checkArgument(boolean a, String b) {}
}

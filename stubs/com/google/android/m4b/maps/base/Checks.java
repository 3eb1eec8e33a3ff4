// Compile stand-in for a part of the bundled maps SDK that is not in the tree: null checks.
package com.google.android.m4b.maps.base;

public class Checks {
  public static <T> T checkNotNull(T a) { return a; }
}

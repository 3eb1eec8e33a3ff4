// Compile stand-in for a part of the bundled maps SDK that is not in the tree: null-safe equality.
package com.google.android.m4b.maps.service;

public class Objects {
  public static boolean equal(Object a, Object b) { return a == null ? b == null : a.equals(b); }
  public static boolean equals(Object a, Object b) { return equal(a, b); }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: log-level checks.
package com.google.android.m4b.maps.util;

public class Log2 {
  public static void log(String a) {}
  public static boolean isLoggable(String a, int b) { return false; }
}

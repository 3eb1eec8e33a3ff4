// Compile stand-in for a part of the bundled maps SDK that is not in the tree: shares repeated label strings.
package com.google.android.m4b.maps.text;

public class StringPool {
  public static String pool(String a) { return a; }
}

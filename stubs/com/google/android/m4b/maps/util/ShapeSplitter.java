// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that util/ScreenUtil uses.
package com.google.android.m4b.maps.util;

public class ShapeSplitter {
  public static boolean supportsXLargeLayout() { return false; }
  public static boolean supportsSmallestWidth() { return false; }
}

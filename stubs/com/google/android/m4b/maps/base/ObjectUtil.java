// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/AlternatePaintFeature, geometry/HighlightFeature use.
package com.google.android.m4b.maps.base;

public class ObjectUtil {
  public static boolean equal(String a, String b) { return false; }
}

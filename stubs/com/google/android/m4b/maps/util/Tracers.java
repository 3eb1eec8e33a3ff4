// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/FloorPickerView uses.
package com.google.android.m4b.maps.util;

public class Tracers {
  public static Tracer create() { return null; }
}

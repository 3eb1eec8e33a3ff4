// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a point filter.
package com.google.android.m4b.maps.geometry;

public class br {
  public boolean a(af a) { return false; }
}

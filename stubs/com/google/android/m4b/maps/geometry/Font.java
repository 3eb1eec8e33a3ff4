// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins geometry/Style uses.
package com.google.android.m4b.maps.geometry;

public class Font {
  public int getSize() { return 0; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.geometry;

public class al {
  public af d() { return null; }
  public int g() { return 0; }
}

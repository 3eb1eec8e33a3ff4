// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.geometry;

public class ag {
  public String f() { return null; }
  public af c() { return null; }
}

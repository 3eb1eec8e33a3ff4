// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/j, bx/k, bx/l and 2 more use.
package com.google.android.m4b.maps.bx;

public class af {
  public boolean e() { return false; }
  public boolean c() { return false; }
  public boolean d() { return false; }
}

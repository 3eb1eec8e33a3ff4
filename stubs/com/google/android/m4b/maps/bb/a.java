// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/m, overlay/u use.
package com.google.android.m4b.maps.bb;

public class a {
  public static boolean a() { return false; }
}

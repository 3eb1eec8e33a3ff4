// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.be;

import android.content.res.Resources;

public class a {
  public static boolean a(Resources a) { return false; }
}

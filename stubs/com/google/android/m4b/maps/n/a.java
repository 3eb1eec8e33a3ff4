// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/m uses.
package com.google.android.m4b.maps.n;

import android.content.Context;

public class a {
  public static boolean a(Context a) { return false; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: map-point vector maths.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.geometry.af;

public class ah {
  public static float b(af a, af b) { return 0f; }
  public static void a(af a, float b, af c) {}
}

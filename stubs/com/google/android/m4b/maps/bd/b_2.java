// Compile stand-in for a part of the bundled maps SDK that is not in the tree: map point to LatLng.
package com.google.android.m4b.maps.bd;

import com.google.android.m4b.maps.geometry.af;
import com.google.android.m4b.maps.model.LatLng;

public class b_2 {
  public static LatLng a(af a) { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MyLocationLayer uses.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.model.LatLng;

public class CameraUtil {
  public static Object toRadius(double a) { return null; }
  public static Object toRadius(LatLng a, double b) { return null; }
  public static Object boundsFor(LatLng a, double b, double c, Object d, Object e) { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/PointReader, overlay/ElevatedTileLayer use.
package com.google.android.m4b.maps.location;

public class LatLngValue {
  public LatLngValue(int a, int b) {}
  public LatLngValue(int a) {}
  public int getLatitudeE6() { return 0; }
  public int getLongitudeE6() { return 0; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/ElevatedTileLayer uses.
package com.google.android.m4b.maps.cache;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.location.LatLngValue;

public class MapProjection {
  public static MapPoint3 decodeLatLng(LatLngValue a) { return null; }
}

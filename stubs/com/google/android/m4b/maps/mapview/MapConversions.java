// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/ShapeSplitter uses.
package com.google.android.m4b.maps.mapview;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.TileBounds;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;

public class MapConversions {
  public static TileBounds toTileBounds(LatLngBounds a) { return null; }
  public static MapPoint3 toMapPoint(LatLng a) { return null; }
}

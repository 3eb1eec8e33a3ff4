// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MapFragmentDelegate uses.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.GoogleMapOptions;

public class MapViewFactory {
  public static MapDelegate create(GoogleMapOptions a, boolean b, TileEntry c) { return null; }
}

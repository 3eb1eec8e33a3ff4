// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapView, ui/MapConfig, ui/MarkerManager use.
package com.google.android.m4b.maps.ui;

public class SelectionClearer {
  public void clear() {}
  public void deselect(MapMarker a) {}
  public void select(boolean a, boolean b, MapMarker c, boolean d) {}
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/FloorPickerView, ui/MapViewDelegate use.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.indoor.Marker;

public class FloorController {
  public LevelSet getLevelSet() { return null; }
  public void removeListener(FloorPickerView a) {}
  public void addListener(FloorPickerView a) {}
  public void selectLevelSet(LevelSet a) {}
  public Marker getMarker(Object a) { return null; }
}

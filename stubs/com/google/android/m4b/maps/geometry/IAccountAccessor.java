// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager uses.
package com.google.android.m4b.maps.geometry;

import java.util.List;

public class IAccountAccessor extends com.google.android.m4b.maps.ui.Building {
  public BuildingState getBuildingState() { return null; }
  public BuildingState getBuildingState(Object a) { return null; }
  public List<Object> getLevels() { return null; }
}

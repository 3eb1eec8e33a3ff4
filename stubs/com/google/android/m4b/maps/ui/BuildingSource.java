// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that mapview/ShapeNode uses.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.data.DataEntry;
import com.google.android.m4b.maps.data.ids;
import com.google.android.m4b.maps.indoor.IndoorManager;
import com.google.android.m4b.maps.remote.RemoteBuildingListener;

public interface BuildingSource {
  Building getFocusedBuilding();
  void setFocusedBuilding(Building a);
  DataEntry getEntry(ids.Key a);
  void setEntry(DataEntry a);
  int getLevelCount(Building a);
  boolean isEnabled(Building a);
  int getActiveLevel(Building a);
  void addListener(BuildingListener a);
  void removeListener(BuildingListener a);
  void setRemoteListener(RemoteBuildingListener a);
}

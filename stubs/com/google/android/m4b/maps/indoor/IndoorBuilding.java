// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager, overlay/BearingOverlay, overlay/MyLocationOverlay use.
package com.google.android.m4b.maps.indoor;

import com.google.android.m4b.maps.geometry.BuildingState;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.model.DataSource;
import com.google.android.m4b.maps.overlay.BaseOverlay;
import com.google.android.m4b.maps.ui.BuildingEntry;
import java.util.List;

public class IndoorBuilding {
  public IndoorBuilding(BuildingState a) {}
  public IndoorBuilding(BuildingEntry a) {}
  public List<DataSource.Key> getKeys() { return null; }
  public IndoorBuilding getSubBuilding(DataSource.Key a) { return null; }
  public void addEntry(BuildingEntry a) {}
  public int elevationAt(com.google.android.m4b.maps.camera.Projection2 a, MapPoint3 b) { return 0; }
}

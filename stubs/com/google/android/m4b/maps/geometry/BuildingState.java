// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager uses.
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.model.DataSource;
import com.google.android.m4b.maps.model.Position;
import java.util.List;

public class BuildingState {
  public Position getPosition() { return null; }
  public List<DataSource.Key> getKeys() { return null; }
}

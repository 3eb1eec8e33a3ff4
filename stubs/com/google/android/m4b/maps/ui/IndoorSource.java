// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager uses.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.model.DataSource;
import com.google.android.m4b.maps.model.Position;

public class IndoorSource {
  public DataSource.Key getKey() { return null; }
  public int getLevelCount() { return 0; }
  public boolean isEnabled() { return false; }
  public BuildingEntry toEntry(Position a) { return null; }
}

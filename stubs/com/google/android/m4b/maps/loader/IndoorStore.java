// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager uses.
package com.google.android.m4b.maps.loader;

import com.google.android.m4b.maps.callback.StateCallback;
import com.google.android.m4b.maps.geometry.BuildingState;
import com.google.android.m4b.maps.geometry.IAccountAccessor;
import com.google.android.m4b.maps.model.DataSource;

public class IndoorStore {
  public IAccountAccessor get(DataSource.Key a) { return null; }
  public boolean contains(DataSource.Key a) { return false; }
  public void load(DataSource.Key a, StateCallback b) {}
  public BuildingState getBuildingInfo(DataSource.Key a) { return null; }
}

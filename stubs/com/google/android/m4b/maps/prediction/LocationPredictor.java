// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MyLocationOverlay uses.
package com.google.android.m4b.maps.prediction;

import com.google.android.m4b.maps.geometry.LocationState;

public class LocationPredictor {
  public void update(LocationState a) {}
  public boolean canPredict(LocationState a) { return false; }
}

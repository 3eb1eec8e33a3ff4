// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/MyLocationController, overlay/MyLocationOverlay use.
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.feature.FeatureSource;

public class LocationState {
  public LocationState(MapPoint3 a, float b, int c) {}
  public LocationState() {}
  public boolean isFlat() { return false; }
  public boolean isNorthUp() { return false; }
  public boolean isTilted() { return false; }
  public MapPoint3 getCenter() { return null; }
  public FeatureSource getSource() { return null; }
  public boolean isValid() { return false; }
  public void set(LocationState a) {}
  public int getHeadingZoom() { return 0; }
  public MapPoint3 getHeadingPoint() { return null; }
  public int getPulse() { return 0; }
  public int getBearing() { return 0; }
  public float getTransition() { return 0f; }
  public void setMapPoint(MapPoint3 a) {}
  public void setHasBearing(boolean a) {}
}

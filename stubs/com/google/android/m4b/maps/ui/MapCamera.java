// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MyLocationLayer uses.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.model.CameraPosition;

public class MapCamera {
  public CameraPosition getCameraPosition() { return null; }
  public void animateCamera(CameraPosition a, int b) {}
  public CameraPosition getCameraPosition(Object a) { return null; }
}

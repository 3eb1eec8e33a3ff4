// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MyLocationLayer uses.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.overlay.BaseMapView;

public class LocationOverlay extends com.google.android.m4b.maps.overlay.BaseOverlay {
  public void setMyLocationEnabled(boolean a) {}
  public void setLocationCallback(Object a) {}
  public boolean handleTap(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public boolean handleLongPress(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public boolean handlePress(float a, float b, com.google.android.m4b.maps.camera.Projection2 c) { return false; }
}

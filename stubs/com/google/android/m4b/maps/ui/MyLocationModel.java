// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/MyLocationController uses.
package com.google.android.m4b.maps.ui;

import android.location.Location;

public class MyLocationModel {
  public interface Renderer {
    void onLocationChanged(Location a);
    void onHide();
    void onShow();
  }
}

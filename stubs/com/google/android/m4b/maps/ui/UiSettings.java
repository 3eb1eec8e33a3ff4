// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MapViewDelegate uses.
package com.google.android.m4b.maps.ui;

public class UiSettings {
  public CameraProjection getCameraProjection() { return null; }
}

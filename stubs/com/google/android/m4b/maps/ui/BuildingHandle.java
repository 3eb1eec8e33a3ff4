// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/ForwardResultTask uses.
package com.google.android.m4b.maps.ui;


public class BuildingHandle {
  public BuildingHandle(BuildingSource a, Building b, FrameClock c) {}
}

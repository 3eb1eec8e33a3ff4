// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/ViewPointRecorder uses.
package com.google.android.m4b.maps.geometry;

public class ViewState {
  public double getHeight() { return 0d; }
  public double getTilt() { return 0d; }
}

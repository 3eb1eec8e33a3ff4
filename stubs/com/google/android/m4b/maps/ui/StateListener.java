// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager uses.
package com.google.android.m4b.maps.ui;

public class StateListener {
  public void onSourceChanged(IndoorSource a) {}
  public void onIndoorChanged() {}
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorOutlineFetcher, indoor/LazyBuildingBoundProvider use.
package com.google.android.m4b.maps.indoor;

public class Listener {
  public void onDataLoaded() {}
}

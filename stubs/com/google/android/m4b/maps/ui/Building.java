// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager, mapview/ForwardResultTask, mapview/ForwardVoidTask and 2 more use.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.data.DataEntry;

public class Building extends IndoorSource {
  public com.google.android.m4b.maps.data.ids.Key getKey() { return null; }
  public int getLevelIndex(DataEntry a) { return 0; }
}

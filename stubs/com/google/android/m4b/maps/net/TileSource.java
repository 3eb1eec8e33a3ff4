// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager uses.
package com.google.android.m4b.maps.net;

import com.google.android.m4b.maps.cache.ZoomTableManager;

public class TileSource {
  public void removeListener(ZoomTableManager.LoadListener a) {}
  public boolean isOffline() { return false; }
  public void addListener(ZoomTableManager.LoadListener a) {}
  public void submit(ZoomTableManager.ZoomTableRequest a) {}
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/OverlayManager, ui/MapConfig, ui/MyLocationLayer use.
package com.google.android.m4b.maps.util;

import com.google.android.m4b.maps.ui.SearchRequest;

public class TileSource {
  public void submit(SearchRequest a) {}
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/ZoomTableQuadTree, ui/MarkerManager use.
package com.google.android.m4b.maps.collect;

import com.google.android.m4b.maps.geometry.TileConstants;
import com.google.android.m4b.maps.overlay.ZoomTable;
import com.google.android.m4b.maps.ui.MapMarker;
import java.util.HashMap;
import java.util.Map;

public class MapFactory {
  public static HashMap<TileConstants,ZoomTable> newHashMap() { return null; }
  public static Map<MapMarker,MapMarker.Delegate> newMap() { return null; }
}

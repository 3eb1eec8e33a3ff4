// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MyLocationOverlay uses.
package com.google.android.m4b.maps.collections;

import com.google.android.m4b.maps.render.TextBatch;
import java.util.Map;

public class MapFactory {
  public static Map<Integer,TextBatch> newMap() { return null; }
}

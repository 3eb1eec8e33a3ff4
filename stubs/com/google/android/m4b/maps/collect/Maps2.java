// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that render/HighlightFeature uses.
package com.google.android.m4b.maps.collect;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.render.HighlightFeature;
import java.util.Map;

public class Maps2 {
  public static Map<MapPoint3,HighlightFeature.Strip> newMap() { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/MarkerSprite, overlay/LabelLayer, overlay/MyLocationOverlay and 1 more use.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.geometry.MapPoint3;

public class BubbleOverlay {
  public static void offsetAnchor(Object a, MapPoint3 b, int c, int d, MapPoint3 e) {}
}

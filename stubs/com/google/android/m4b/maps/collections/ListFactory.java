// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MyLocationOverlay uses.
package com.google.android.m4b.maps.collections;

import com.google.android.m4b.maps.overlay.MyLocationOverlay;
import java.util.List;

public class ListFactory {
  public static List<MyLocationOverlay.MyLocationStyle> copyOf(MyLocationOverlay.MyLocationStyle[] a) { return null; }
}

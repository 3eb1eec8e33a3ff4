// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MyLocationOverlay uses.
package com.google.android.m4b.maps.util;

import com.google.android.m4b.maps.feature.FeatureSource;

public class ObjectUtil {
  public static boolean equal(FeatureSource a, FeatureSource b) { return false; }
}

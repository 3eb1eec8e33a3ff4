// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer uses.
package com.google.android.m4b.maps.collect;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
  public static <K, V> Map<K, V> newHashMap() { return new HashMap<K, V>(); }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager uses.
package com.google.android.m4b.maps.common;

import com.google.android.m4b.maps.cache.ZoomTableManager;
import java.util.Set;

public class CollectionUtil {
  public static Set<ZoomTableManager.Callback> newHashSet(Set<ZoomTableManager.Callback> a) { return null; }
}

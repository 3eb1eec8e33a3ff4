// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/LazyBuildingBoundProvider uses.
package com.google.android.m4b.maps.resource;

import com.google.android.m4b.maps.indoor.LazyBuildingBoundProvider;

public class ResourceLoader {
  public static ResourceLoader getInstance() { return null; }
  public Resource load(String a, LazyBuildingBoundProvider b, boolean c) { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorOutlineFetcher uses.
package com.google.android.m4b.maps.geometry;

import java.util.Iterator;

public class FeatureTile {
  public Iterator<MapFeature> getFeatures() { return null; }
}

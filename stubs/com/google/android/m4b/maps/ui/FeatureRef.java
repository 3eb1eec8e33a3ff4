// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/MarkerSprite uses.
package com.google.android.m4b.maps.ui;

public class FeatureRef {
  public Cache getCache() { return null; }
}

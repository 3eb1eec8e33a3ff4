// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a floor of an indoor building.
package com.google.android.m4b.maps.ui;

public class Level {
  public String getId() { return null; }
  public String getName() { return null; }
}

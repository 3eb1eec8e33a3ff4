// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/TileImage uses.
package com.google.android.m4b.maps.settings;

public class TileSettings {
  public static boolean isMetadataEnabled() { return false; }
}

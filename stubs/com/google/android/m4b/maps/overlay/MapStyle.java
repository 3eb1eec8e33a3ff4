// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the map's drawing style.
package com.google.android.m4b.maps.overlay;

public enum MapStyle {
  NORMAL, HYBRID, NIGHT, NONE, RASTER_ONLY, TERRAIN;
  public static final int COUNT = 6;
  public int getIndex() { return ordinal(); }
}

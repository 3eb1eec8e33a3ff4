// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/LineLayer uses.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.geometry.TileConstants;

public class MapSource {
  public TileConstants getConstants() { return null; }
}

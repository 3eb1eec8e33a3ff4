// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager uses.
package com.google.android.m4b.maps.model;

import com.google.android.m4b.maps.overlay.MapSource;
import com.google.android.m4b.maps.overlay.OverlayRenderer;

public class Position {
  public Position(DataSource.Key a, int b) {}
  public DataSource.Key getKey() { return null; }
  public OverlayRenderer fromCoordinates(DataSource.Key a) { return null; }
  public MapSource getSource() { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a four-corner view frame on the map.
package com.google.android.m4b.maps.geometry;

public class Frame {
  public MapPoint3 getOrigin() { return null; }
  public WorldRect getBounds() { return null; }
  public MapPoint3 getAxisX() { return null; }
  public boolean intersects(MapPoint3 a, MapPoint3 b) { return false; }
  public static Frame of(MapPoint3 a, MapPoint3 b, MapPoint3 c, MapPoint3 d) { return null; }
}

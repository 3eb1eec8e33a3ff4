// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/LazyBuildingBoundProvider, mapview/ShapeSplitter use.
package com.google.android.m4b.maps.geometry;

public class TileBounds {
  public WorldRect getRect() { return null; }
  public MapPoint3 getMin() { return null; }
  public MapPoint3 getMax() { return null; }
  public float getWidth() { return 0f; }
  public float getHeight() { return 0f; }
  public boolean contains(MapPoint3 a) { return false; }
  public static TileBounds fromRect(WorldRect a) { return null; }
  public boolean contains(Coordinate a) { return false; }
  public static TileBounds of(WorldRect a) { return null; }
}

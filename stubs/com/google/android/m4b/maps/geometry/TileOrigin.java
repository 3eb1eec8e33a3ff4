// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/Contour, geometry/MapPoint3, geometry/StyledTile and 10 more use.
package com.google.android.m4b.maps.geometry;

public class TileOrigin {
  public int originX;
  public int originY;
  public int shift;
  public TileOrigin(int a, int b, int c) {}
  public TileOrigin(int a) {}
  public WorldRect getWorldRect() { return null; }
  public int getZoomLevel() { return 0; }
  public int getX() { return 0; }
  public int getY() { return 0; }
  public int getZoom() { return 0; }
  public static TileOrigin fromPoint(int a, MapPoint3 b) { return null; }
  public WorldRect getBounds() { return null; }
  public MapPoint3 toMinPoint() { return null; }
  public MapPoint3 toMaxPoint() { return null; }
}

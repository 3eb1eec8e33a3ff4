// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/AlternatePaintFeature, geometry/HighlightFeature, geometry/TileImage and 6 more use.
package com.google.android.m4b.maps.geometry;

import javax.microedition.khronos.opengles.GL10;

public class TileConstants {
  public static TileConstants ITEMS;
  public boolean isReady() { return false; }
  public void bindTo(GL10 a) {}
  public static TileConstants forId(int a) { return null; }
  public Object getDate() { return null; }
  public int getId() { return 0; }
  public static TileConstants DEFAULT_SOURCE;
  public static TileConstants INDOOR;
  public static TileConstants HIGHLIGHT;
}

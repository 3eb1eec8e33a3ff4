// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorOutlineFetcher uses.
package com.google.android.m4b.maps.loader;

import com.google.android.m4b.maps.geometry.TileConstants;

public class TileLoaderFactory {
  public static boolean isAvailable(TileConstants a) { return false; }
  public static TileLoader create(TileConstants a) { return null; }
}

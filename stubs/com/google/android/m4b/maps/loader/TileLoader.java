// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorOutlineFetcher uses.
package com.google.android.m4b.maps.loader;

import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.geometry.TileResult;
import com.google.android.m4b.maps.callback.TileCallback;

public class TileLoader {
  public void addCallback(TileLoader.Callback a) {}
  public void load(TileOrigin a, TileCallback b) {}
  public static class Callback {
    public void onReset() {}
    public void onTileLoaded(TileResult a) {}
  }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that indoor/IndoorOutlineFetcher uses.
package com.google.android.m4b.maps.callback;

import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.geometry.TileResult;
import com.google.android.m4b.maps.loader.TileLoader;

public interface TileCallback {
  void onTileResult(TileOrigin a, int b, TileResult c);
}

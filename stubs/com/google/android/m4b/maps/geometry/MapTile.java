// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that geometry/TileImage uses.
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.render.RenderState;

public interface MapTile {
  int getVersion();
  boolean isPlaceholder();
  TileOrigin getOrigin();
  int getTypeId();
  TileConstants getConstants();
  boolean isStaleFor(RenderState a);
  void applyState(RenderState a);
  boolean needsRefreshFor(RenderState a);
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a camera state or animation step.
package com.google.android.m4b.maps.camera;

public interface TileEntry {
  Viewport getViewport();
  TileEntry step(Projection2 a);
  int getStatus();
}

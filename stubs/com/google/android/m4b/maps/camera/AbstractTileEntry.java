// Compile stand-in for a part of the bundled maps SDK that is not in the tree: base of the camera animations.
package com.google.android.m4b.maps.camera;

public abstract class AbstractTileEntry implements AnimatedEntry {
  public Viewport viewport;
  public AbstractTileEntry(Viewport a) { viewport = a; }
  public Viewport getViewport() { return viewport; }
}

package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.camera.Viewport;

/**
 * Supplies a zoom level for a projection and a viewport.
 */
public interface TileSource {
  /**
   * Returns the zoom level to use for the given projection.
   */
  int getZoom(Projection2 proj);

  Viewport getTileSource();
}

package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.style.OverlayStyle;

/**
 * Represents a overlay which can be rendered on top of a map.
 */
public interface Overlay {
  void clear();

  /**
   * Determines if the overlay should be rendered in the current view.
   *
   * @param proj The projection defining the screen to world transform
   * @return true if this overlay should be rendered
   */
  boolean shouldRender(Projection2 proj);

  MapPoint3 getCenter();

  MapPoint3 getOrigin();

  OverlayStyle getOverlayStyle();

  String getName();

  boolean isReady();

  void refresh();

  /**
   * Maps the specified screen coordinates to an id.
   */
  int pickTile(float x, float y, Projection2 proj);
}

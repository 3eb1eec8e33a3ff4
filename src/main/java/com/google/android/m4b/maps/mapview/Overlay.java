package com.google.android.m4b.maps.mapview;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.FrameListener;
import com.google.android.m4b.maps.render.GlContext;

/**
 * A renderable overlay.
 *
 */
public interface Overlay {

  /**
   * This is called for every overlay, in sorted order, from the manager's prepareDraw before any
   * overlay draws. It runs under the manager lock.
   */
  void onBeforeDraw(Projection2 projection, GlContext glContext);

  /**
   * Called with the current GL context when it becomes available.
   */
  void onAfterDraw(GlContext glContext, FrameListener frameListener);

  /**
   * Draw the {@link Overlay}
   * @param glContext A {@link GlContext} to draw into.
   * @param projection A {@link Projection2}
   * @param anchoredState An {@link AnchoredState} describing the
   *     overlay frame. The overlay can choose to ignore this parameter
   */
  void draw(GlContext glContext, Projection2 projection,
      AnchoredState anchoredState);

  /**
   * Sets the overlay's visibility
   *
   * @param visible Whether or not the layer should be visible.
   */
  void setVisible(boolean visible);

  /**
   * Returns whether the given point hits this overlay.
   */
  boolean hitTest(float screenX, float screenY, MapPoint3 mapCoords,
      Projection2 projection);

  /**
   * The manager forwards the map level to all overlays; implementations may ignore it, as
   * ShapeSplitter does.
   */
  void setLevel(int level);

  /**
   * Releases resources held by this {@link Overlay}.
   */
  void recycle();

  /**
   * Called when the map is paused.
   */
  void onPause();

  /**
   * @return {@code true} if the overlay is ready to be rendered.
   */
  boolean isReady();

  /**
   * Called when the overlay is removed from the map.
   */
  void releaseResources();

  /**
   * The ID of an {@link Overlay}.
   */
  String getId();

  /**
   * The value by which overlays are ordered.
   */
  float getAlpha();
}

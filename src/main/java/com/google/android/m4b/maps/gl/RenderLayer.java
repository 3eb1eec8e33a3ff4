/*
 * Contract for a layer keyed by a TileOrigin. It adds feature loading, styling, filtering, gesture
 * handling, readiness and visibility queries, and z-order, priority and depth, to the draw,
 * release and dispose it inherits from AlternatePaintFeature. EmptyLayer implements every method
 * with no effect or a fixed result.
 */
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.input.GestureEvent;
import com.google.android.m4b.maps.label.LabelSource;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.MapStyle;
import com.google.android.m4b.maps.overlay.RankMergingFeatureIterator;
import com.google.android.m4b.maps.render.GlContext;

import java.util.Collection;

/**
 * A drawable layer that is associated with a TileOrigin.
 */
public interface RenderLayer extends AlternatePaintFeature {

  /**
   * Returns the TileOrigin for this layer.
   */
  TileOrigin getKey();

  int indexAt(Projection2 view, MapStyle state);

  /**
   * The features collection is a raw type, so its elements are not checked at compile time.
   */
  void setFeatures(int zOrder, Collection features);

  void setStartTime(long startTime);

  void setStyle(LabelSource labelStyle);

  void setFilter(Collection<String> collection);

  void setEnabled(boolean enable);
  boolean isReady();

  boolean handleTap(GestureEvent e);

  boolean handleDrag(GestureEvent e);

  boolean accepts(RankMergingFeatureIterator iter);

  void draw2(GlContext gc, Projection2 view, AnchoredState position);

  boolean isVisible();

  void invalidate();

  int getZOrder();

  int getPriority();

  int getDepth();

}

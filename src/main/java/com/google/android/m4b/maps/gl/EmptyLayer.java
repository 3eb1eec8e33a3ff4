/*
 * A RenderLayer that renders nothing and reacts to nothing. Every setter, draw, release and
 * dispose is empty, and every query returns a fixed value. It reports itself as not ready and not
 * visible, handles no taps or drags and accepts no feature iterator.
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
 * A RenderLayer that draws nothing and never reports itself as ready.
 */
public final class EmptyLayer implements RenderLayer {
  /**
   * The key is a TileOrigin(0, 0, 0) created per instance, and getKey returns that same object on
   * every call.
   */
  private final TileOrigin key = new TileOrigin(0, 0, 0);

  @Override
  public TileOrigin getKey() {
    return key;
  }
  
  @Override
  public int indexAt(Projection2 view, MapStyle state) {
    return 0;
  }

  @Override
  public void setFeatures(int zOrder, Collection features) {
  }

  @Override
  public void setStartTime(long startTime) {
  }

  @Override
  public void draw2(GlContext gc, Projection2 view, AnchoredState position) {
  }

  @Override
  public void setStyle(LabelSource labelStyle) {
  }

  @Override
  public void setFilter(Collection<String> collection) {
  }

  @Override
  public void setEnabled(boolean enable) {
  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public boolean handleTap(GestureEvent e) {
    return false;
  }

  @Override
  public boolean accepts(RankMergingFeatureIterator iter) {
    return false;
  }

  @Override
  public void release(GlContext gc) {
  }

  @Override
  public void draw(GlContext gc, Projection2 view, AnchoredState position) {
  }

  @Override
  public boolean handleDrag(GestureEvent e) {
    return false;
  }

  @Override
  public void dispose(GlContext gc) {
  }

  @Override
  public boolean isVisible() {
    return false;
  }

  @Override
  public void invalidate() {
  }

  @Override
  public int getZOrder() {
    // Z-order is -1, while priority and depth are 0.
    return -1;
  }

  @Override
  public int getPriority() {
    return 0;
  }

  @Override
  public int getDepth() {
    return 0;
  }
}

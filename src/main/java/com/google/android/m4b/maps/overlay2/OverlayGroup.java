/*
 * Acts as one overlay made of child overlays, passing each lifecycle call and input event to the
 * children in the order they were added. Drawing switches GL to a screen-space orthographic
 * projection, draws the children, then restores both matrix stacks even if a child throws. Touch
 * events stop at the first child that consumes them. The child that consumed touch-down is
 * remembered so that a later release goes only to it.
 */
package com.google.android.m4b.maps.overlay2;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.BaseOverlay;
import com.google.android.m4b.maps.overlay.FrameListener;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.render.GlContext;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * An Overlay that coordinates the draw, touch ups and taps of a group of overlays.
 */
public final class OverlayGroup extends BaseOverlay {

  /**
   * Insertion order decides which child sees input first and the order in which the children draw.
   */
  private final Vector<Overlay> overlays;
  /**
   * Set by onTouchDown and cleared only by release.
   */
  private Overlay selected = null;

  public OverlayGroup() {
    this.overlays = new Vector<Overlay>();
  }

  public void addOverlay(Overlay overlay) {
    overlays.add(overlay);
  }

  @Override
  public void initialize(GlContext glc) {
    for (Overlay o : overlays)  {
      o.initialize(glc);
    }
  }

  /**
   * Pops projection and then modelview, undoing the two pushes in draw and leaving modelview as
   * the current mode.
   */
  private static void popMatrices(GlContext glc) {
    GL10 gl = glc.getGl();
    gl.glMatrixMode(GL10.GL_PROJECTION);
    gl.glPopMatrix();
    gl.glMatrixMode(GL10.GL_MODELVIEW);
    gl.glPopMatrix();
  }

  @Override
  public void draw(GlContext glc, Projection2 viewport, AnchoredState state) {
    // An empty group returns before touching GL state, so there is no push that would need a
    // matching pop.
    if (overlays.isEmpty()) {
      return;
    }
    synchronized (overlays) {
      for (Overlay o : overlays) {
      }
      GL10 gl = glc.getGl();
      // Pushes the matrix of whatever mode is current; popMatrices assumes that mode is modelview.
      gl.glPushMatrix(); // save modelview
      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glPushMatrix();
      // The projection set next maps x from 0 to width and y from 0 to height, so children draw in
      // pixels with the origin at bottom-left; on a 480 by 800 viewport, (480, 800) is the
      // top-right corner.
      gl.glLoadIdentity();
      /*
       * Set up the projection to render in screen space
       */
      gl.glOrthof(0F, viewport.getWidth(), 0.0f, viewport.getHeight(), -1.0F, 1.0F);
  
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glLoadIdentity();

      try {
        for (Overlay o : overlays)  {
          o.draw(glc, viewport, state);
        }
      } finally {
        popMatrices(glc);
      }
    }
  }

  @Override
  public void renderTiles(GlContext glc, FrameListener listener) {
    for (Overlay o : overlays)  {
      o.renderTiles(glc, listener);
    }
  }

  @Override
  public boolean prepare(Projection2 viewport, GlContext glc) {
    // Every child is prepared, but only super.prepare decides the group's result.
    for (Overlay o : overlays)  {
      o.prepare(viewport, glc);
    }
    return super.prepare(viewport, glc);
  }

  @Override
  public boolean onTouchDown(float screenX, float screenY, Projection2 projection) {
    // The first child that returns true becomes the selected one, and later children never see the
    // event.
    for (Overlay o : overlays)  {
      if (o.onTouchDown(screenX, screenY, projection)) {
        selected = o;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onSingleTap(float screenX, float screenY, MapPoint3 wcC, Projection2 projection) {
    for (Overlay o : overlays)  {
      if (o.onSingleTap(screenX, screenY, wcC, projection)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onTouchMove(float touchX, float touchY, Projection2 projection) {
    for (Overlay o : overlays)  {
      if (o.onTouchMove(touchX, touchY, projection)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onTouchUp(
      float screenX, float screenY, MapPoint3 wcC, Projection2 projection) {
    for (Overlay o : overlays)  {
      if (o.onTouchUp(screenX, screenY, wcC, projection)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void release() {
    if (selected != null) {
      selected.release();
      selected = null;
    }
  }

  @Override
  public boolean hasPendingWork() {
    for (Overlay o : overlays)  {
      if (o.hasPendingWork()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public LayerType getLayerType() {
    return LayerType.HEADS_UP_DISPLAY;
  }
}

/*
 * Draws a list of debug labels over the map with OpenGL, only when the state index is zero or less
 * and the map style is not NONE. setLabels swaps the list reference, and draw walks the list
 * inside a block synchronized on this layer.
 */
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.gl.LabelBase;
import com.google.android.m4b.maps.render.GlContext;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A layer used to render debug labels.
 */
public final class DebugLabelLayer extends BaseOverlay {
  private List<LabelBase> labels;

  public void setLabels(List<LabelBase> l) {
    labels = l;
  }

  @Override
  public LayerType getLayerType() {
    return LayerType.DEBUG_LABELS;
  }

  @Override
  public void draw(GlContext gl, Projection2 proj, AnchoredState state) {
    if (state.getIndex() <= 0) {
      if (state.getState() != MapStyle.NONE) {
        if (labels != null && !labels.isEmpty()) {
          gl.enableTexturing();
          // Blends with the source added as-is and the destination scaled by one minus source
          // alpha, with texture colour modulated by the current colour.
          gl.getGl().glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
          gl.getGl().glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

          synchronized (this) {
            for (LabelBase lb : labels) {
              // Each label draws between a matrix push and pop, so transforms set by one label do
              // not carry over to the next.
              gl.pushMatrix();
              lb.draw(gl, proj, state);
              gl.popMatrix();
            }
          }
        }
      }
    }
  }

  @Override
  public boolean prepareToDraw(Projection2 proj, GlContext gl) {
    return true;
  }
}

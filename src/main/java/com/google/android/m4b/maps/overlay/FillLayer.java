/*
 * Fills the view with one color per map style, on the first draw pass only. The value stored for
 * each style index is passed to ColorUtil.setGlColor as the fill color, and a zero value turns the
 * fill off for that style.
 */
package com.google.android.m4b.maps.overlay;

import java.util.Arrays;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.render.ColorUtil;
import com.google.android.m4b.maps.render.GlContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * A generic background fill layer.
 */
public class FillLayer extends BaseOverlay {
  /**
   * Indexed by MapStyle.getIndex(), one entry for each style index up to MapStyle.COUNT; all
   * entries start at zero, so nothing is drawn until one is set.
   */
  private int[] layerAlphas = new int[MapStyle.COUNT + 1];
  private LayerType layerType;

  public FillLayer(LayerType layerType) {
    this.layerType = layerType;
  }

  public final void suppressType(MapStyle mapType, int alpha) {
    // Stores the given value; a zero value makes draw skip this style.
    layerAlphas[mapType.getIndex()] = alpha;
  }

  public void fillAlpha(int alpha) {
    Arrays.fill(layerAlphas, alpha);
  }

  @Override
  public final LayerType getLayerType() {
    return layerType;
  }

  @Override
  public final void draw(GlContext glc, Projection2 proj,
      AnchoredState state) {
    int alphaLevel = layerAlphas[state.getState().getIndex()];
    // Only the pass with index 0 or below draws; the identity matrix and the shift to z = -1 place
    // the shared quad independently of the map camera.
    if (state.getIndex() <= 0 && alphaLevel != 0) {
      GL10 gl = glc.getGl();
      gl.glPushMatrix();
      gl.glLoadIdentity();
      gl.glTranslatef(0, 0, -1);

      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      ColorUtil.setGlColor(gl, alphaLevel);
      glc.quadBuffer.prepare(glc);
      gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
      gl.glPopMatrix();
    }
  }
}

/*
 * Draws a four-vertex line loop from the vertex data that the map source's TileConstants bind, and
 * draws a white outline quad for highlights. setupLine must run before draw. It records, in a
 * static flag shared by every instance, whether the constants were ready and bound, and draw does
 * nothing while that flag is false.
 */
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.TileConstants;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.MapSource;
import com.google.android.m4b.maps.render.GlContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * LineLayer draws a line loop around a tile when the TileConstants of the
 * map source are ready.
 */
public final class LineLayer implements AlternatePaintFeature {

  private static boolean lineActive;
  public static final LineLayer INSTANCE = new LineLayer();

  public static void setupLine(GlContext gc, AnchoredState view) {
    GL10 gl = gc.getGl();
    // The cast throws if the source is not a MapSource.
    MapSource mapSource = (MapSource) view.getPosition().getSource();
    TileConstants constants = mapSource.getConstants();
    // The flag is cleared first, so constants that are not ready turn drawing off until the next
    // setup.
    LineLayer.lineActive = false;
    if (constants.isReady()) {
      LineLayer.lineActive = true;
      constants.bindTo(gl);
      gl.glLineWidth(5.0f);
      gc.lineState.apply(gc);
    }
  }

  @Override
  public void draw(GlContext gc, Projection2 view, AnchoredState position) {
    if (LineLayer.lineActive) {
      gc.getGl().glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
    }
  }

  public static void drawHighlight(GlContext gc) {
    gc.pushHighlight();
    gc.getGl().glColor4x(65536, 65536, 65536, 65536);

    gc.blendState.apply(gc);
    gc.enableOutline();
    gc.bindOutline();
    gc.getGl().glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    gc.popHighlight();
  }

  @Override
  public void release(GlContext gc) {
  }

  @Override
  public void dispose(GlContext gc) {
  }
}

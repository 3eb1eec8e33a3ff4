/*
 * Draws a sky band as a six-vertex triangle strip, colored for day or for night. The strip is
 * rebuilt inside draw when the map style changes, or when beforeDraw has marked it dirty, which it
 * does each time it runs. That happens only for tilted views in styles other than NONE and
 * RASTER_ONLY. Each rebuild reads the projection's frame at a start altitude that is 3 below the
 * altitude of the center for HYBRID and 5 below it otherwise. Both color buffers are filled once,
 * in the constructor.
 */
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.buffers.ColorBuffer;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.Frame;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.render.GlContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * A layer which draws the sky.
 */
public final class SkyLayer extends BaseOverlay {
  // Tangent of 5 degrees.
  private static final float TAN_FIVE_DEG =
      (float) Math.tan(0.08726646259971647);
  // Tangent of 3 degrees.
  private static final float TAN_THREE_DEG =
      (float) Math.tan(0.05235987755982989);

  private int zoom;
  private MapStyle mode;

  /**
   * Origin of the frame used for the last rebuild; draw passes it to the transform, so vertices
   * are relative to it.
   */
  private MapPoint3 center;
  private final MapPoint3 upperPoint;
  private final MapPoint3 lowerPoint;

  /**
   * Set by every beforeDraw, so each draw that follows one rebuilds the vertices.
   */
  private boolean dirty;
  private final VertexBuffer3 vertices;
  private final ColorBuffer dayColors;
  private final ColorBuffer nightColors;

  public SkyLayer() {
    zoom = 1;
    mode = MapStyle.NONE;
    upperPoint = new MapPoint3();
    lowerPoint = new MapPoint3();

    vertices = new VertexBuffer3(6);

    dayColors = new ColorBuffer(6);
    int packedDayColor =
        packColor(OverlayManager.getColors(MapStyle.NORMAL));
    // The counts 2 and 4 fill the six-entry buffer: the first vertex pair gets the packed color,
    // and the other four also get 0xff in the low byte.
    dayColors.putColor(packedDayColor, 2);
    dayColors.putColor(packedDayColor | 0xff, 4);

    nightColors = new ColorBuffer(6);
    int packedNightColor =
        packColor(OverlayManager.getColors(MapStyle.NIGHT));
    nightColors.putColor(packedNightColor, 2);
    nightColors.putColor(packedNightColor | 0xff, 4);
  }

  @Override
  public final void draw(GlContext glc, Projection2 proj, AnchoredState state) {
    boolean stateChanged;
    MapStyle newMode = state.getState();

    stateChanged = dirty || newMode != mode;
    if (stateChanged) {
      mode  = newMode;
      dirty = false;
    }

    if (stateChanged) {
      newMode = state.getState();
      vertices.recycle(glc);
      // Vertices are refilled only for a tilted view in a style other than NONE or RASTER_ONLY;
      // otherwise nothing is added, and the count check below stops the draw.
      if (newMode != MapStyle.NONE && newMode != MapStyle.RASTER_ONLY
          && proj.getTilt() != 0) {
        float startAltitude = Projection2.zoomToAltitude(
            proj.getCenter().getZCoord())
            - (newMode == MapStyle.HYBRID ? 3 : 5);

        if (!(proj.getViewHeight() * 0.5f + proj.getTilt() <= startAltitude)) {
          zoom = (int) proj.getZoom();
          Frame center0 = (Frame) proj.getFrameAt(startAltitude).getFrame();
          center = center0.getOrigin();

          upperPoint.setXY(0, 0);
          MapPoint3.subtractInto(center0.getAxisX(), center, lowerPoint);

          vertices.addVertex(upperPoint, zoom);
          vertices.addVertex(lowerPoint, zoom);

          // The middle pair is raised by the distance from the frame origin to the view center,
          // times the tangent of 3 degrees for HYBRID or 5 degrees otherwise.
          float distance = center.distance(proj.getCenter());

          float gimmick = (
              newMode == MapStyle.HYBRID ? TAN_THREE_DEG : TAN_FIVE_DEG);
          int zDistance = (int) (distance * gimmick);

          upperPoint.setZ(zDistance);
          lowerPoint.setZ(zDistance);
          vertices.addVertex(upperPoint, zoom);
          vertices.addVertex(lowerPoint, zoom);

          upperPoint.setZ(zoom);
          lowerPoint.setZ(zoom);
          vertices.addVertex(upperPoint, zoom);
          vertices.addVertex(lowerPoint, zoom);
        }
      }
    }

    if (vertices.getCount() == 0) {
      return;
    }

    GL10 gl = glc.getGl();
    gl.glPushMatrix();
    ViewTransforms.applyTransform(glc, proj, center, zoom);
    glc.beginDraw();
    glc.setupState();

    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    vertices.prepare(glc);
    if (state.getState() == MapStyle.NIGHT) {
      nightColors.draw(glc);
    } else {
      dayColors.draw(glc);
    }

    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.getCount());
    gl.glPopMatrix();
  }

  @Override
  public final boolean beforeDraw(Projection2 proj,
      GlContext glc) {
    dirty = true;
    return true;
  }

  @Override
  public final LayerType getLayerType() {
    return LayerType.SKY;
  }

  /**
   * Takes bits 8 to 15 of each of the first three values and packs them into the top three bytes,
   * leaving the low byte zero. For example, {0x1234, 0xAB00, 0x00FF} gives 0x12AB0000.
   */
  private static int packColor(int[] colors) {
    return ((colors[0] & 0xff00) << 16)
        | ((colors[1] & 0xff00) << 8)
        | (colors[2] & 0xff00);
  }
}

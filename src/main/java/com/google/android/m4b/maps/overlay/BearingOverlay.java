/*
 * Draws a filled disc with an outline around a map point, sized from the given zoom and the
 * point's scale, using two static vertex and index buffer pairs registered once when the class
 * loads. The constructor and setPoint both run updateScale, which caches scaleFactor and the world
 * rectangle used to cull the overlay. draw skips all work when the state index is above zero, when
 * there is no point or the scale is zero, or when the viewport misses that rectangle. Otherwise it
 * can lift the point to an indoor building's elevation, places and scales the matrix, fills with
 * outerColor as a triangle fan, then outlines with innerColor as a line loop.
 */
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.buffers.IndexBuffer;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.feature.paint.AlternatePaintFeature;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.WorldRect;
import com.google.android.m4b.maps.indoor.IndoorBuilding;
import com.google.android.m4b.maps.indoor.IndoorManager;
import com.google.android.m4b.maps.render.BufferRegistry;
import com.google.android.m4b.maps.render.ColorUtil;
import com.google.android.m4b.maps.render.GlContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * A simple overlay that can draw a bearing indicator.
 */
public final class BearingOverlay extends BaseOverlay {

  private static final int CIRCLE_BUFFER_ID = 100;
  private static final int CIRCLE_BUFFER_ID2 = 101;
  private static final int CIRCLE_INDICES_ID = 100;
  private static final int CIRCLE_INDICES_ID2 = 102;
  private static VertexBuffer3 outlineState;
  private static IndexBuffer outlineDrawer;
  private static VertexBuffer3 fillState;
  private static IndexBuffer fillDrawer;

  static {
    outlineState = new VertexBuffer3(CIRCLE_BUFFER_ID);
    outlineDrawer = new IndexBuffer(CIRCLE_INDICES_ID);
    fillState = new VertexBuffer3(CIRCLE_BUFFER_ID2);
    fillDrawer = new IndexBuffer(CIRCLE_INDICES_ID2);
    // The outline pair goes through register and the fill pair through registerSecondary; draw
    // later prepares and draws both pairs.
    BufferRegistry.register(outlineState, outlineDrawer);
    BufferRegistry.registerSecondary(fillState, fillDrawer);
  }
  
  private MapPoint3 point;
  private int zoom;
  private WorldRect overlayTiles;
  private int innerColor;
  private int outerColor;
  private float lineWidth;
  private float scaleFactor;
  private String label;
  private AlternatePaintFeature icon;

  /**
   * Creates a new bearing overlay.
   */
  public BearingOverlay(MapPoint3 point, int zoom, int innerColor, int outerColor,
      AlternatePaintFeature icon, String label) {
    this.point = point;
    this.zoom = zoom;
    updateScale();

    this.innerColor = innerColor;
    this.outerColor = outerColor;
    this.lineWidth = 1;
    this.icon = icon;
    this.label = label;
  }

  private void updateScale() {
    // This is integer division, so zoom 5 gives halfZoom 2 and zoom 1 gives 0. A zero halfZoom or
    // a null point makes scaleFactor 0, which makes draw return early. With zoom 6 and a point
    // scale of 1.5, scaleFactor is 3 * 1.5 = 4.5, and the cull rectangle uses (int) 4.5 + 1 = 5.
    int halfZoom = this.zoom / 2;
    this.scaleFactor = (this.point != null && halfZoom != 0) ?
        halfZoom * (float) this.point.getScale() : 0;
    // overlayTiles keeps its previous value when the point becomes null; draw returns before
    // reading it in that case.
    if (this.point != null) {
      this.overlayTiles = WorldRect.around(this.point, (int) this.scaleFactor + 1);
    }
  }

  @Override
  public void draw(GlContext context, Projection2 projection, AnchoredState state) {
    if (state.getIndex() > 0) {
      return;
    }
    if (this.point == null || this.scaleFactor == 0) {
      return;
    }
    if (!projection.getViewport().getBounds().intersects(this.overlayTiles)) {
      return;
    }

    GL10 gl = context.getGl();
    gl.glPushMatrix();
    if (this.icon != null) {
      IndoorBuilding building =
        IndoorManager.getInstance().getBuilding(this.icon);
      if (building != null) {
        // This overwrites z on the same MapPoint3 object the caller passed in, so the caller's
        // point also takes the new elevation.
        int centerElevation = (int) building.elevationAt(projection, this.point);
        this.point.setZ(centerElevation);
      }
    }
    float resolution = projection.getResolution();
    ViewTransforms.applyAt(context, projection, this.point, resolution);

    float scale = this.scaleFactor / resolution;
    gl = context.getGl();
    gl.glScalef(scale, scale, scale);
    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    fillState.prepare(context);
    ColorUtil.applyColor(gl, this.outerColor);
    fillDrawer.draw(context, GL10.GL_TRIANGLE_FAN);

    // The outline is drawn after the fill so the line loop lands on top of the disc.
    outlineState.prepare(context);
    ColorUtil.applyColor(gl, this.innerColor);
    gl.glLineWidth(this.lineWidth);
    outlineDrawer.draw(context, GL10.GL_LINE_LOOP);

    gl.glPopMatrix();
  }

  public void setInnerColor(int innerColor) {
    this.innerColor = innerColor;
  }

  public void setOuterColor(int outerColor) {
    this.outerColor = outerColor;
  }

  @Override
  public boolean prepare(Projection2 projection, GlContext context) {
    return true;
  }

  @Override
  public LayerType getType() {
    return LayerType.UNUSED;
  }

  /**
   * Sets the point where the overlay gets placed.
   */
  public void setPoint(MapPoint3 point, int zoom) {
    // The point is compared by reference, so changing fields on the same MapPoint3 object does not
    // trigger updateScale.
    if (point != this.point || this.zoom != zoom) {
      this.point = point;
      this.zoom = zoom;
      updateScale();
    }
  }

  public void thicken(float width) {
    this.lineWidth = 2.0f;
  }

}

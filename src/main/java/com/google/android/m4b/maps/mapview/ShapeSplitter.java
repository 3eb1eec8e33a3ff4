/*
 * Renders a ground image as one textured quad that is placed at its anchor, rotated by its bearing
 * and scaled to its bounds, and handles taps that fall inside the unrotated bounds. update
 * recomputes derived state from a bit mask of changed attributes. The bits cover the anchor point,
 * the quad with the source and target regions, texture release, and the z-index used as the sort
 * alpha. The constructor passes -1, so every part is computed. draw skips items that are invisible
 * or whose target region misses the view, and it creates the texture and texture coordinates on
 * the first draw that has a GL context.
 */
package com.google.android.m4b.maps.mapview;

import com.google.android.m4b.maps.buffers.Mesh;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.TileBounds;
import com.google.android.m4b.maps.geometry.WorldRect;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.FrameListener;
import com.google.android.m4b.maps.overlay.ViewTransforms;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.render.TextBatch;
import com.google.android.m4b.maps.ui.GroundOverlayModel;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the image of a {@link GroundOverlayModel} stretched over its bounds.
 */
public final class ShapeSplitter implements Overlay, GroundOverlayModel.Renderer {
  private final GroundOverlayModel item;

  /**
   * The texture to use for drawing the image.
   */
  private TextBatch texture;

  private VertexBuffer3 quad;
  private Mesh vertexBuffer;
  private final OverlayManager manager;
  /**
   * Holds the item's z-index, which OverlayManager uses as the sort key.
   */
  private float alpha;

  /**
   * The unrotated bounds of the image.
   */
  private TileBounds sourceRegion;

  /**
   * An area enclosing the image, including its rotation.
   */
  private TileBounds targetRegion;

  /**
   * The map point at the image's anchor.
   */
  private MapPoint3 anchor = new MapPoint3();

  public ShapeSplitter(OverlayManager manager, GroundOverlayModel item) {
    this.manager = manager;
    this.item = item;
    // Compute all derived state
    update(-1);
  }

  /** Releases the GL texture used by this overlay. */
  private void releaseTexture() {
    if (texture != null) {
      texture.release();
      texture = null;
    }
  }

  @Override
  public final void detach() {
    // Removes this overlay under the manager's lock, then requests a redraw outside the lock,
    // since removeOverlay does not request one.
    synchronized (manager) {
      manager.removeOverlay(this);
    }
    manager.requestRedraw();
  }

  @Override
  public final synchronized void recycle() {
    releaseTexture();
  }

  @Override
  public final void onBeforeDraw(Projection2 projection, GlContext glContext) {}

  @Override
  public final void onAfterDraw(GlContext glContext, FrameListener viewport) {}

  @Override
  public final synchronized void releaseResources() {
    releaseTexture();
  }

  @Override
  public final void onPause() {}

  @Override
  public final String getId() {
    return item.getId();
  }

  @Override
  public final float getAlpha() {
    return alpha;
  }

  @Override
  public final synchronized void draw(GlContext glContext,
      Projection2 projection, AnchoredState state) {
    synchronized (item) {
      if (!(item.isVisible())) {
        return;
      }
      // A target region whose min x exceeds its max x wraps across the date line, and such a
      // region is drawn without the intersection test.
      if (projection.getVisibleRegion().intersects(targetRegion.getRect())
          || (targetRegion.getMin().getXCoord() > targetRegion.getMax().getXCoord())) {
        GL10 gl = glContext.getGl();

        // Set up the vertices
        quad.apply(glContext);
        glContext.setupTexturing();

        // The texture is built on the first draw, and built again after an update with bit 0x0004
        // has released it.
        if (texture == null) {
          // Create GL texture
          texture = new TextBatch(glContext);
          texture.setLinearFiltering(true);
          texture.setClampToEdge(true);
          texture.setBitmap(item.getImage().getBitmap());
        }
        // Built once, from the max U and V of the texture that exists at that point.
        if (vertexBuffer == null) {
          // Texture coordinates
          vertexBuffer = new Mesh(8);
          float w = texture.getMaxU();
          float h = texture.getMaxV();
          vertexBuffer.add(0, 0);
          vertexBuffer.add(0, h);
          vertexBuffer.add(w, 0);
          vertexBuffer.add(w, h);
        }
        // Source factor one matches premultiplied color, and the color set below scales all four
        // channels by the opacity.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
            GL10.GL_MODULATE);

        // Example: transparency 0.25 gives 0.75 for every channel, so modulate scales each texel's
        // color and alpha to three quarters and keeps premultiplied values consistent.
        float f = 1f - item.getTransparency();
        gl.glColor4f(f, f, f, f);
        gl.glPushMatrix();
        ViewTransforms.applyAnchor(glContext, projection, anchor, 1.f);
        gl.glRotatef(item.getBearing(), 0, 0, -1);

        // Scale
        TileBounds bounds = MapConversions.toTileBounds(item.getBounds());
        gl.glScalef(bounds.getWidth(), bounds.getHeight(), 1);
        vertexBuffer.apply(glContext);

        // Draw the image
        texture.bind(gl);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();

      }
    }
  }

  @Override
  public final void setVisible(boolean visible) {}

  @Override
  public final boolean hitTest(float screenX, float screenY,
      MapPoint3 mapPos, Projection2 projection) {
    if (item.isClickable()) {
      // Rotates the tapped point about the anchor by the bearing before testing it against the
      // unrotated bounds, so a rotated image can use the plain rectangle test.
      MapPoint3 p = mapPos.rotate(anchor, item.getBearing());
      if (sourceRegion.contains(p)) {
        item.performClick();
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setLevel(int level) {}

  @Override
  public final synchronized void update(int hint) {

    // Positions
    if ((hint & 0x0010) != 0) {
      // Bit 0x0010 triggers this; -1 has every bit set, so the constructor always computes it.
      LatLngBounds bounds = item.getBounds();
      MapPoint3 g1, g2;
      if (bounds.northeast.longitude < bounds.southwest.longitude) {
        // Special case: this bound crosses the date line.
        g1 = MapConversions.toMapPoint(bounds.northeast).plus(
            new MapPoint3(1 << 30, 0));
      } else {
        g1 = MapConversions.toMapPoint(bounds.northeast);
      }
      g2 = MapConversions.toMapPoint(bounds.southwest);
      double r = item.getAnchorU();
      double s = item.getAnchorV();
      // u runs from the southwest x to the northeast x, and v runs from the northeast y to the
      // southwest y. Example: u 0.5 and v 1 give the x midway between the corners and the
      // southwest y.
      anchor = new MapPoint3(
          (int) (r * g1.getXCoord() + (1.0 - r) * g2.getXCoord()),
          (int) (s * g2.getYCoord() + (1.0 - s) * g1.getYCoord()));
    }

    // incorporate shape attributes
    if ((hint & 0x0017) != 0) {

      // Mask 0x0017 covers bits 0x0001, 0x0002, 0x0004 and 0x0010. The unit quad is shifted so the
      // anchor sits at the origin: with anchor (0.5, 0.5), its corners span -0.5 to 0.5 on both
      // axes.
      quad = new VertexBuffer3(4);
      quad.addVertex(-item.getAnchorU(), item.getAnchorV(), 0.0f);
      quad.addVertex(-item.getAnchorU(), item.getAnchorV() - 1.0f, 0.0f);
      quad.addVertex(1.0f - item.getAnchorU(), item.getAnchorV(), 0.0f);
      quad.addVertex(1.0f - item.getAnchorU(), item.getAnchorV() - 1.0f, 0.0f);

      // Compute various regions
      sourceRegion = MapConversions.toTileBounds(item.getBounds());

      // For target region, if no rotation specified, it's the same as for
      // the source
      if (item.getBearing() == 0.0f) {
        targetRegion = sourceRegion;
      } else {
        // Rotated; make a worst-case rectangle centered on the anchor.
        int radius =
            (int) Math.hypot(sourceRegion.getWidth(),
                sourceRegion.getHeight());
        // The bounds' diagonal serves as the half-width, which covers the rotated image whenever
        // the anchor lies within the bounds. A 300 by 400 image gives a radius of 500 and a square
        // 1000 wide.
        MapPoint3 offset = new MapPoint3(radius, radius);
        targetRegion = TileBounds.fromRect(new WorldRect(
            anchor.minus(offset), anchor.plus(offset)));
      }
    }

    // Appearance
    if ((hint & 0x0004) != 0) {
      // Bit 0x0004 drops the texture, so the next draw uploads the image again.
      releaseTexture();
    }
    if ((hint & 0x0008) != 0) {
      // Bit 0x0008 updates the sort key and re-sorts under the manager's lock, the same lock that
      // addOverlay and removeOverlay take.
      synchronized (manager) {
        alpha = item.getZIndex();
        manager.sortOverlays();
      }
    }

    // New contents will be rendered next frame
    manager.requestRedraw();
  }

  @Override
  public final boolean isReady() {
    // Always ready, since draw creates the texture when it needs one.
    return true;
  }
}

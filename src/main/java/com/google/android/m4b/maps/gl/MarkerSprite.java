package com.google.android.m4b.maps.gl;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.m4b.maps.buffers.Mesh;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.ProjectionKey;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.OverlayStyle;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.BubbleOverlay;
import com.google.android.m4b.maps.overlay.Overlay;
import com.google.android.m4b.maps.overlay.OverlayHandle;
import com.google.android.m4b.maps.overlay.ViewTransforms;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.render.TextBatch;
import com.google.android.m4b.maps.ui.FeatureRef;
import com.google.android.m4b.maps.util.DeviceInfo;

import javax.microedition.khronos.opengles.GL10;

/** Overlay for markers. */
public final class MarkerSprite implements Overlay, Comparable {

  /** Bitmap for the marker. */
  private Bitmap bitmap;

  /** Template used for bubble. */
  private final Bitmap templateBitmap;

  /** Flag representing if the marker is visible in any projection. */
  private boolean visible = true;

  /** Rotation of the marker. */
  private float rotation = 0.0f;

  /** Title of the marker. */
  private String title = null;

  /**
   * Description of the marker.
   */
  private String subtitle;

  /** Whether the marker is rotated in screen space rather than lying flat. */
  private boolean upright = true;

  /** Current snapshot's scale. */
  private float alpha;

  /** For rendering template (bubble). */
  private int templateWidth;
  private int templateHeight;
  private TextBatch templateTexture;
  private Mesh templateMesh;

  /** For rendering the bitmap. */
  private int width;
  private int height;
  private TextBatch bitmapTexture;
  private Mesh bitmapMesh;

  /** Drawing values scaled according to density scaling */
  private final float densityScale;
  private int scaledAnchorX;
  private int scaledAnchorY;
  private int scaledWidth;
  private int scaledHeight;
  private int scaledBitmapWidth;
  private int scaledBitmapHeight;

  /** Scaling factor for the marker. */
  private float scale = 1.0f;

  /** Key for unique sorting per instance. */
  private int serial;

  /** Tracks how stacked this marker is. */
  private int depthKey;

  /** Flag representing if the marker can be clicked. */
  private boolean clickable;

  /** Reference for accessing features.  This may be null. */
  private FeatureRef featureRef;

  private final boolean scaleWithDensity;

  private String tag;

  private MapPoint3 anchor;

  /** MapPoint3 for the marker for rendering. */
  private final MapPoint3 origin = new MapPoint3();

  /**
   * Stores the offset for anchoring the bitmap, from the upper left corner.
   */
  private int anchorX;
  private int anchorY;

  /** Current snapshot's bounding rect. */
  private Rect bounds;

  /** Whether or not this marker is ready to draw. */
  private boolean ready;

  /** Set by clear(), reset by refresh(). */
  private boolean pendingDraw;

  /** Handle of the owning overlay manager; also holds the texture cache. */
  private OverlayHandle overlayHandle;

  /** Marker is released if true. */
  private boolean released;

  /** Cache variables used for shouldRender() result. */
  private ProjectionKey lastProjectionKey;
  private boolean inViewCached;

  /** Instance counter */
  private static int instanceCounter = 0;

  /** Temporary arrays for compute projections. */
  private static float[] tempCoords = new float[8];
  private static MapPoint3 tempMatrix = new MapPoint3();

  /**
   * Creates a marker with a given anchor point and bitmap, and assigns it an
   * ID handle.
   *
   * @param anchor anchor point for the marker
   */
  public MarkerSprite(MapPoint3 anchor, Bitmap bitmap,
      Bitmap bubble, int bubbleWidth, int bubbleHeight, String tag,
      String subtitle, boolean visible) {
    this.anchor = anchor;
    this.bitmap = bitmap;
    this.templateBitmap = bubble;
    this.width = bubbleWidth;
    this.height = bubbleHeight;
    this.tag = tag;
    this.subtitle = subtitle;
    this.ready = true;
    this.scaleWithDensity = false;
    // The serial comes from a static counter and breaks ties in compareTo.
    this.serial = instanceCounter++;
    this.densityScale = 1.0f;

    // With scaleWithDensity false, scaleValue returns its input unchanged.
    scaledWidth = scaleValue(width);
    // The default anchor is the horizontal middle of the top edge.
    setAnchor(width / 2, 0);
    scaledBitmapWidth = this.bitmap != null ? scaleValue(this.bitmap.getWidth()) : 0;
    scaledBitmapHeight = this.bitmap != null ? scaleValue(this.bitmap.getHeight()) : 0;
    templateWidth = this.templateBitmap != null ? scaleValue(this.templateBitmap.getWidth()) : 0;
    templateHeight = this.templateBitmap != null ? scaleValue(this.templateBitmap.getHeight()) : 0;
    scaledHeight = scaleValue(this.height);
  }
  
  private int scaleValue(int unscaled) {
    // Otherwise the value is rounded after scaling, e.g. 20 at density 1.5 gives 30.
    if (!scaleWithDensity || DeviceInfo.isDensityScaled()) {
      // No density scaling wanted, or it is already applied.
      return unscaled;
    }

    // Scale to our density.
    int scaled = Math.round(unscaled * densityScale);

    return scaled;
  }

  /**
   * Sets whether the marker is rotated in screen space rather than lying flat
   * on the map.
   *
   * @param visible true iff the marker is rotated in screen space
   */
  public synchronized void setVisibleFlag(boolean visible) {
    this.upright = visible;
  }

  /**
   * Indicates whether the marker should be drawn or not at the moment.
   *
   * @param flag true iff the marker should be drawn
   */
  public synchronized void setEnabledFlag(boolean flag) {
    this.visible = flag;
  }

  /**
   * Compares this Overlay with another overlay.
   *
   * @param object the other overlay to compare it to
   */
  @Override
  public int compareTo(Object object) {
    MarkerSprite other = (MarkerSprite) object;
    // Markers order by depthKey first, then by creation order.
    if (depthKey == other.depthKey) {
      return serial - other.serial;
    }
    return Integer.compare(depthKey, other.depthKey);
  }

  public boolean isClickable() {
    return clickable;
  }

  public synchronized boolean isVisible() {
    return visible;
  }

  @Override
  public String getName() {
    return tag;
  }

  @Override
  public boolean isReady() {
    return ready;
  }

  /**
   * @return the anchor (geocoordinate) for this marker
   */
  public synchronized LatLng getAnchorPoint() {
    return new LatLng(anchor.getLatitude(), anchor.getLongitude());
  }

  /**
   * @return the bitmap
   */
  public Bitmap getBitmap() {
    return bitmap;
  }

  /**
   * @return the templateBitmap
   */
  public Bitmap getBitmapTemplate() {
    return templateBitmap;
  }

  /**
   * Indicates whether the marker has been updated, change received via clear().
   */
  public boolean isPendingDraw() {
    return pendingDraw;
  }

  /**
   * @return the title
   */
  public String getTitle() {
    return title;
  }

  /**
   * Refreshes the marker's state.
   */
  @Override
  public void refresh() {
    pendingDraw = false;
    if (featureRef != null) {
      featureRef.getCache().release(featureRef);
    }
    // A released marker is removed from the overlay handle once, and the flag is cleared first.
    if (released) {
      released = false;
      overlayHandle.remove(this);
    }
  }

  /**
   * Releases the bitmap allocated memory used for this marker.
   */
  public int releaseTexture() {
    int size = 0;
    if (bitmapTexture != null) {
      bitmapTexture.unload();
      // Returns the byte size of the texture given up, or 0 when none was loaded.
      size = bitmapTexture.getByteSize();
      bitmapTexture = null;
    }
    return size;
  }

  @Override
  public MapPoint3 getOrigin() {
    return origin;
  }

  /**
   * Releases the template bitmap allocation memory used for this marker.
   */
  public int releaseTemplateTexture() {
    int size = 0;
    if (templateTexture != null) {
      templateTexture.unload();
      size = templateTexture.getByteSize();
      templateTexture = null;
    }
    return size;
  }

  /**
   * @return the currently cached rect, defining the on-screen bounds of the bitmap.
   */
  public synchronized Rect getBounds() {
    return bounds;
  }

  public FeatureRef getFeatureRef() {
    return featureRef;
  }

  public void clearReleased(boolean released) {
    this.released = false;
  }

  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  /**
   * Sets the scaling factor for the marker.
   *
   * @param factor the scaling factor
   */
  public synchronized void setScale(float factor) {
    this.scale = factor;
  }

  @Override
  public synchronized MapPoint3 getCenter() {
    return anchor;
  }

  /**
   * Sets the rotation for the marker.
   *
   * @param rotation the rotation in degree
   */
  public synchronized void setRotation(float rotation) {
    this.rotation = rotation;
  }

  /**
   * Sets the bubble overlay title.
   *
   * @param title the title
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Updates the bounding box for the marker.
   */
  private synchronized void updateBounds(Projection2 proj) {
    // Compute bounds from screen origin.
    int screen[] = proj.toScreen(anchor);
    // The box starts scaledWidth and scaledHeight up-left of the screen anchor. For example,
    // screen x 100, scaledWidth 20 and bitmap width 40 give left 80 and right 120.
    int left = screen[0] - scaledWidth;
    int right = scaledBitmapWidth + left;
    int top = screen[1] - scaledHeight;
    int bottom = scaledBitmapHeight + top;

    // When a template is present, the box grows to cover it as well.
    if (templateBitmap != null) {
      right = Math.max(right, templateWidth + left);
      bottom = Math.max(bottom, templateHeight + top);
    }
    bounds = new Rect(left, top, right, bottom);
  }

  /**
   * Sets the anchor point for rendering, offset from the bitmap origin.
   *
   * @param x horizontal offset from the top left corner of the bitmap
   * @param y vertical offset from the top left corner of the bitmap
   */
  public void setAnchor(int x, int y) {
    anchorX = x;
    anchorY = y;
    scaledAnchorX = scaleValue(x);
    scaledAnchorY = scaleValue(anchorY);
  }

  /**
   * Updates the position of a popup marker.
   *
   * @param point the origin for the marker
   */
  public synchronized void setPosition(MapPoint3 point) {
    if (point != null) {
      this.anchor = point;
    }
  }

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;

    scaledWidth = scaleValue(width);
    scaledHeight = scaleValue(height);
  }

  /**
   * Sets the overlay's snippet.
   *
   * @param subtitle the snippet
   */
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  @Override
  public synchronized boolean shouldRender(Projection2 proj) {
    // Determine whether or not the marker should be drawn.
    if (!visible || bitmap == null) {
      return false;
    }
    // Bounds are computed on first use here and recomputed by isInView.
    if (bounds == null) {
      updateBounds(proj);
    }
    // The visibility result is reused while the projection key stays the same.
    if (proj.getKey().equals(lastProjectionKey)) {
      return inViewCached;
    }
    // The box must overlap the viewport; right and bottom may touch 0.
    inViewCached = bounds.left < proj.getWidth()
        && bounds.right >= 0
        && bounds.top < proj.getHeight()
        && bounds.bottom >= 0;
    lastProjectionKey = proj.getKey();
    return inViewCached;
  }

  /**
   * Listens for changes in the overlay manager.
   *
   * @param handle the external manager
   */
  public void setListener(OverlayHandle handle) {
    overlayHandle = handle;
  }

  @Override
  public void clear() {
    pendingDraw = true;
  }

  /**
   * Updates the marker's tag.
   *
   * @param tag the new tag
   */
  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * Defines what will be needed to render the current marker snapshot.
   *
   * @param projection the projection
   */
  public boolean isInView(Projection2 projection) {
    synchronized (this) {
      if (!visible) {
         return true;
      }

      // This scale is used at 762 to convert pixel offsets into world units, and draw skips the
      // marker while it is 0.
      alpha = projection.computeScale(1.0f, projection.getZoom());
      projection.project(anchor, tempCoords);
      // The projected y is turned into 16.16 fixed point for ordering, e.g. 0.5 becomes 32768.
      depthKey = (int) (tempCoords[1] * 65536.0f);
  
      // Forces an early update of the bounding box.
      updateBounds(projection);
  
      // Rotate the anchor offset by the marker's rotation.
      double rangSin = Math.sin(Math.toRadians(-rotation));
      double rangCos = Math.cos(Math.toRadians(-rotation));
  
      // Screen y points down, so the y offset is negated.
      double screenX =
          (scaledAnchorX - scaledWidth) * rangCos - (-(scaledAnchorY - scaledHeight)) * rangSin;
      double screenY =
          (scaledAnchorX - scaledWidth) * rangSin + (-(scaledAnchorY - scaledHeight)) * rangCos;
  
      if (upright) {
        // Rotation is applied in the screen space meaning the final result
        // will be in screen coordinates.
        BubbleOverlay.offsetAnchor(projection, getCenter(), (int) screenX, (int) screenY, origin);
      } else {
        // Otherwise the offset is scaled into world coordinates.
        projection.getZoom();
        origin.set(anchor.getXCoord() + (int) (alpha * screenX),
            anchor.getYCoord() + (int) (alpha * screenY),
            anchor.getZCoord());
      }
    }
    return true;
  }

  public void draw(GlContext context, Projection2 projection, AnchoredState anchored) {
    // Only index 0 (template) and index 1 (bitmap) are drawn, and only once a handle is set.
    if (anchored.getIndex() > 1 || overlayHandle == null) {
      // Only draw template and bitmap.
      return;
    }

    if (alpha == 0 || bitmap == null) {
      return;
    }

    if (!visible) {
      // Do not draw if invisible.
      return;
    }

    float currentRotation;
    boolean currentUpright;
    float currentScale;
    // Rotation, upright and scale are read together under the lock so one frame uses a consistent
    // set.
    synchronized (this) {
      currentRotation = rotation;
      currentUpright = upright;
      currentScale = scale;
    }

    GL10 gl = context.getGl();
    Bitmap currentTemplateBitmap = templateBitmap;
    Bitmap currentBitmap = bitmap;

    // Loads the single quad textures + draws it.
    if (anchored.getIndex() == 0) {
      // The texture and quad are built on first draw and reused after that. The template pass
      // stops when there is no template bitmap.
      if (templateTexture == null) {
        if (currentTemplateBitmap == null) {
          return;
        }
        templateTexture = textureFor(context, currentTemplateBitmap);
        templateMesh = quadFor(templateTexture);
      }
    } else {
      if (bitmapTexture == null) {
        bitmapTexture = textureFor(context, currentBitmap);
        bitmapMesh = quadFor(bitmapTexture);
      }
    }

    tempMatrix.copyFrom(anchor);
    // This is true only without tilt or rotation, when the quad lands at a multiple of 90 degrees
    // on screen. A flat marker counts its rotation against the bearing, e.g. bearing 180 with
    // rotation 90 qualifies.
    boolean placeLandscape = !projection.isRotating() && (projection.getTilt() == 0f)
            && (currentUpright ?
                (currentRotation % 90f == 0) : ((projection.getBearing() - currentRotation) % 90f == 0));

    if (placeLandscape) {
      // The quad is axis-aligned, so snap its origin to whole screen pixels.
      projection.project(tempMatrix, tempCoords);
      tempMatrix = projection.offsetOrigin(Math.round(tempCoords[0]), Math.round(tempCoords[1]));
    }

    if (anchor == null) {
      return;
    }
    // The push and pop around these transforms restore the caller's matrix.
    gl.glPushMatrix();
    synchronized (this) {
      ViewTransforms.applyTransform(context, projection, tempMatrix, alpha);
    }

    int width;
    int height;
    if (anchored.getIndex() == 0) {
      // Angles and axes are in 16.16 fixed point, so this rotates by -45 degrees.
      gl.glRotatex(-45 * 0x10000, 0, 0, 0x10000);
      gl.glRotatex(-90 * 0x10000, 1 * 0x10000, 0, 0);
      templateMesh.bind(context);
      templateTexture.bind(gl);
      currentBitmap = currentTemplateBitmap;
      width = templateWidth;
      height = templateHeight;
    } else {
      if (currentUpright) {
        ViewTransforms.applyTransform(gl, projection);
      } else {
        gl.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
      }
      gl.glRotatef(currentRotation, 0.0f, 1.0f, 0.0f);
      bitmapMesh.bind(context);
      bitmapTexture.bind(gl);
      width = scaledBitmapWidth;
      height = scaledBitmapHeight;

      // Blending uses premultiplied alpha. Modulating by an equal scale in all four channels fades
      // the texture evenly.
      gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
      gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
      gl.glColor4f(currentScale, currentScale, currentScale, currentScale);
    }

    // Sizes are in 16.16 fixed point, e.g. 32 pixels becomes 0x200000.
    int scaleX = width << 16;
    int scaleY = height << 16;
    // This offset is the marker size relative to the bitmap size. For example, width 32 over a
    // 64-wide bitmap gives -0x8000, which is -0.5; equal heights make yf 0.
    int xf = -(this.width << 16) / currentBitmap.getWidth();
    int yf = (this.height << 16) / currentBitmap.getHeight() - 0x10000;
    gl.glScalex(scaleX, 0x10000, scaleY);
    gl.glTranslatex(xf, 0, yf);

    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

    gl.glPopMatrix();
  }

  /**
   * Provides the smallest distance squared to a point (inside the enclosed
   * polygon).
   *
   * @param x the x coordinate
   * @param y the y coordinate
   */
  @Override
  public synchronized int pickTile(float x, float y, Projection2 projection) {
    int screen[] = projection.toScreen(anchor);
    // An upright marker turns with the screen; a flat one turns against the map bearing.
    float ang = upright ? rotation : rotation - projection.getBearing();
    if (ang != 0.0f) {
      double degRot = Math.toRadians(ang);
      float rotSin = (float) Math.sin(degRot);
      float rotCos = (float) Math.cos(degRot);
  
      // Apply the y-down rotation: x = x0 + rx * cos(ang) - ry * sin(ang)
      // y = y0 + rx * sin(ang) + ry * cos(ang)
      float rotX = (x - screen[0]);
      float rotY = -(y - screen[1]);
      x = screen[0] + (rotX * rotCos - rotY * rotSin);
      y = screen[1] - (rotY * rotCos + rotX * rotSin);
    }
    int centerX = screen[0] - scaledWidth + scaledBitmapWidth / 2;
    int centerY = screen[1] - scaledHeight + scaledBitmapHeight / 2;
    // Gives the distance outside the bitmap box, 0 inside. With half-width 20, a point 25 from the
    // center gives dx 5.
    int dx = Math.max((int) Math.abs(x - centerX) - scaledBitmapWidth / 2, 0);
    int dy = Math.max((int) Math.abs(y - centerY) - scaledBitmapHeight / 2, 0);
    return dx * dx + dy * dy;
  }

  /**
   * Check if a given point (x, y) on the current view is contained in this
   * marker.
   */
  public synchronized boolean containsPoint(float x, float y, MapPoint3 scratchPoint,
      Projection2 proj) {
    if (bitmap == null) {
      return false;
    }
    // A hit means the point is on or inside the bitmap box.
    return pickTile(x, y, proj) == 0;
  }

  /**
   * Sets the overlay's feature.
   */
  public void setFeature(FeatureRef featureRef) {
    this.featureRef = featureRef;
  }

  /**
   * Accesses a cached texture for the given Bitmap if it exists or creates a new one. Increments the
   * use count on the cached texture if it exists.
   */
  private TextBatch textureFor(GlContext context, Bitmap b) {
    // The cache is keyed by bitmap, so markers sharing a bitmap share one texture. Reuse marks it
    // with touch.
    TextBatch t = (TextBatch) overlayHandle.getTextureCache().get(b);
    if (t != null) {
      t.touch();
    } else {
      t = new TextBatch(context);
      t.setCacheable(true);
      t.load(b);
      overlayHandle.getTextureCache().put(b, t);
    }
    return t;
  }

  private static Mesh quadFor(TextBatch texture) {
    // The corners are in triangle-strip order, so drawing 4 vertices gives two triangles covering
    // the texture.
    Mesh mesh = new Mesh(8);

    float width = texture.getWidth();
    float height = texture.getHeight();
    mesh.addVertex(0, 0);
    mesh.addVertex(0, height);
    mesh.addVertex(width, 0);
    mesh.addVertex(width, height);

    return mesh;
  }

  @Override
  public OverlayStyle getOverlayStyle() {
    return null;
  }
}

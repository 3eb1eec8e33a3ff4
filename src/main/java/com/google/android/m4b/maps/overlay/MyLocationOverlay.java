/*
 * Draws the device location as a textured marker, with an optional heading disc drawn through a
 * BearingOverlay, and makes the marker pickable. setLocation copies the new LocationState under
 * the lock, feeds the predictor and notifies the frame listener. collectOverlayItems reports
 * changes of source, validity or north-up state and, for indoor sources, anchors the marker to the
 * building. prepare computes a zoom-dependent scale and the offset anchor point. draw copies
 * locationState into drawLocation before drawMyLocation renders from that copy. Styles are chosen
 * per call by flat, tilt and north flags, and textures are loaded lazily per resource id and
 * released when the surface is lost.
 */
package com.google.android.m4b.maps.overlay;

import android.content.res.Resources;

import com.google.android.m4b.maps.R;
import com.google.android.m4b.maps.buffers.ColorBuffer;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.camera.Viewport;
import com.google.android.m4b.maps.collections.ListFactory;
import com.google.android.m4b.maps.collections.MapFactory;
import com.google.android.m4b.maps.feature.FeatureSource;
import com.google.android.m4b.maps.geometry.LocationState;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.indoor.IndoorBuilding;
import com.google.android.m4b.maps.indoor.IndoorManager;
import com.google.android.m4b.maps.prediction.LocationPredictor;
import com.google.android.m4b.maps.prediction.SimpleLocationPredictor;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.render.TextBatch;
import com.google.android.m4b.maps.util.Checks;
import com.google.android.m4b.maps.util.ObjectUtil;

import support.numeric.arith.ops.TextBuilder;

import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * The MyLocationOverlay draws the current location as a dot or chevron texture over the map,
 * together with an optional heading indicator.
 */
public final class MyLocationOverlay extends RenderableLayer implements TileSource, Overlay {
  /**
   * Added to context.getTime() when requesting the next animation frame.
   */
  private static final int ANIMATION_INTERVAL = 200;

  /**
   * Configuration for the overlay's style. Built with {@link MyLocationStyleBuilder}.
   */
  public static final class MyLocationStyle {
    /**
     * A null requirement matches either flag value; a non-null requirement must equal the flag.
     */
    private final Boolean flatRequirement;
    private final Boolean tiltRequirement;
    private final Boolean northRequirement;

    public final boolean rotates;

    public final int idleTextureId;
    public final int activeTextureId;

    public final int fillTextureId;
    public final int chevronTextureId;

    public final int offsetX;
    public final int offsetY;

    public MyLocationStyle(Boolean flat, Boolean tilt, Boolean north, boolean rotates,
        int idleTextureId, int activeTextureId, int fillTextureId, int chevronTextureId,
        int offsetX, int offsetY) {
      this.flatRequirement = flat;
      this.tiltRequirement = tilt;
      this.northRequirement = north;

      this.rotates = rotates;

      this.idleTextureId = idleTextureId;
      this.activeTextureId = activeTextureId;

      this.fillTextureId = fillTextureId;
      this.chevronTextureId = chevronTextureId;

      this.offsetX = offsetX;
      this.offsetY = offsetY;
    }

    /**
     * Example: a style with flat set to true and tilt and north left null matches any call whose
     * flat argument is true and rejects every call whose flat argument is false.
     */
    public boolean matches(boolean flat, boolean tilt, boolean north) {
      if (flatRequirement != null && flatRequirement != flat) {
        return false;
      }
      if (tiltRequirement!= null && tiltRequirement != tilt) {
        return false;
      }
      if (northRequirement != null && northRequirement != north) {
        return false;
      }
      return true;
    }

    public static final class MyLocationStyleBuilder {
      private Boolean flatRequirement = null;
      private boolean rotates;
      private Integer idleTextureId;
      private Integer activeTextureId;
      private int offsetX;
      private int offsetY;

      public MyLocationStyleBuilder() {}

      public MyLocationStyleBuilder setFlatRequirement(boolean flat) {
        this.flatRequirement = flat;
        return this;
      }

      public MyLocationStyleBuilder disableRotation() {
        this.rotates = false;
        return this;
      }

      /**
       * Only the active texture id is checked. setTexture puts the same id in idle and active, so
       * styles built this way have canAnimate false in drawMyLocation. Tilt and north requirements
       * stay null, and the fill and chevron ids stay 0, which switches off the fill-pulse and
       * chevron passes.
       */
      public MyLocationStyle build() {
        Checks.checkArgument(activeTextureId != null, "Texture ID must be specified.");
        return new MyLocationStyle(flatRequirement, null, null, rotates,
            idleTextureId, activeTextureId, 0, 0, offsetX, offsetY);
      }

      public MyLocationStyleBuilder setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
      }

      public MyLocationStyleBuilder enableRotation() {
        this.rotates = true;
        return this;
      }

      public MyLocationStyleBuilder setTexture(int textureResource) {
        this.idleTextureId = textureResource;
        this.activeTextureId = textureResource;
        return this;
      }
    }
  }

  /**
   * A shared four-entry color buffer, filled once in the static block.
   */
  private static ColorBuffer sBufferCache = new ColorBuffer(4);

  static {
    sBufferCache.putColorSwizzled(0x73217bce, 4);
  }

  private float anchorX;
  private float anchorY;
  private float scale;
  private float accuracyRadius;

  private final Resources resources;
  private final int bubbleYOffset;

  private List<MyLocationStyle> styles;

  private final Map<Integer, TextBatch> textures = MapFactory.newMap();
  private final boolean enabled;

  private boolean initialized = false;

  private volatile FeatureSource currentSource;

  private volatile FrameListener callback;

  /**
   * Starts true so the first collectOverlayItems call reports items; setLocation and onSurfaceLost
   * set it again, and collectOverlayItems clears it.
   */
  private volatile boolean locationChanged = true;

  private LocationPredictor pathRenderer;

  /**
   * Filled by prepare with the center offset by bubbleYOffset, and returned by getOrigin.
   */
  private final MapPoint3 lastPoint = new MapPoint3();

  // Chevron Overlay
  private BearingOverlay headingOverlay;

  private boolean redrawRequested;
  private int zIndex;
  /**
   * locationState holds the latest value from setLocation; drawLocation is the per-frame copy that
   * drawMyLocation reads.
   */
  private final LocationState locationState = new LocationState();
  private final LocationState pendingLocation = new LocationState();
  private final LocationState drawLocation = new LocationState();

  private synchronized void clearTextures() {
    for (TextBatch t : this.textures.values()) {
      t.release();
    }
    this.textures.clear();
  }

  private synchronized LocationState getLocationState() {
    return locationState;
  }

  /**
   * Reads the three flags under the lock, then picks a style, which is null if none matches. With
   * the constructor's two styles, one requiring flat and one requiring not flat, every flag
   * combination finds a match.
   */
  private MyLocationStyle computeStyle() {
    boolean flat, north, tilt;
    synchronized (this) {
      LocationState state = getLocationState();
      flat = state.isFlat();
      north = state.isNorthUp();
      tilt = state.isTilted();
    }

    return selectStyle(flat, tilt, north);
  }
  
  /**
   * Create a locationOverlay with the provided parameters.
   *
   * @param resources used for resource loading
   * @param mapContext passed to the parent layer
   * @param centered reported by {@link #isReady()}; also enables hit testing
   */
  public MyLocationOverlay(Resources resources, BubbleOverlay mapContext, boolean centered) {
    super(mapContext);
    this.resources = resources;
    this.enabled = centered;

    // The first matching style wins: flat locations get the rotating chevron texture, and all
    // others get the non-rotating dot. The accuracy-circle line and fill colors are carried in the
    // offset fields, which drawMyLocation passes to the heading overlay as its inner and outer
    // colors.
    setStyles(
        new MyLocationStyle.MyLocationStyleBuilder().setFlatRequirement(true)
          .enableRotation()
          .setTexture(R.drawable.maps_chevron)
          .setOffset(
              resources.getColor(R.color.maps_accuracy_circle_line_color),
              resources.getColor(R.color.maps_accuracy_circle_fill_color))
          .build(),
        new MyLocationStyle.MyLocationStyleBuilder().setFlatRequirement(false)
          .disableRotation()
          .setTexture(R.drawable.maps_blue_dot)
          .setOffset(
              resources.getColor(R.color.maps_accuracy_circle_line_color),
              resources.getColor(R.color.maps_accuracy_circle_fill_color))
          .build());

    this.accuracyRadius = 64;
    this.anchorX = 0.5f;
    this.anchorY = 0.5f;
    this.bubbleYOffset = resources.getDimensionPixelSize(R.dimen.maps_dav_my_location_bubble_y_offset);
    this.pathRenderer = new SimpleLocationPredictor();
  }

  @Override
  public void setCallback(GlContext context, FrameListener callback) {
    this.callback = callback;
  }

  @Override
  public boolean shouldRender(Projection2 camera) {
    MapPoint3 point = getCenter();
    if (point == null) {
      return false;
    }
    int[] projection = camera.toScreen(point);
    // estimate the size of circle in screen
    float anchor = computeStyle().rotates ? anchorY : anchorX;
    int radius = (int) Math.ceil(accuracyRadius * scale * anchor);

    int left = projection[0] - radius;
    int right = projection[0] + radius;
    int top = projection[1] - radius;
    int bottom = projection[1] + radius;

    if (left < camera.getWidth() && right >= 0
        && top < camera.getHeight() && bottom >= 0) {
      return true;
    }
    return false;
  }

  @Override
  public int getZoom(Projection2 camera) {
    return zIndex;
  }

  @Override
  public synchronized MapPoint3 getCenter() {
    return locationState.getCenter();
  }

  @Override
  public LayerType getType() {
    return LayerType.MY_LOCATION_OVERLAY_VECTORMAPS;
  }

  @Override
  public synchronized FeatureSource getOverlayStyle() {
    return getLocationState().getSource();
  }

  @Override
  public boolean isReady() {
    return this.enabled;
  }

  @Override
  public Viewport getTileSource() {
    return null;
  }

  @Override
  public void refresh() {
    redrawRequested = false;
  }

  @Override
  public MapPoint3 getOrigin() {
    return this.lastPoint;
  }

  @Override
  public boolean prepare(Projection2 camera, GlContext context) {
    MapPoint3 point = getCenter();
    if (point != null) {
      // This uses the scale left by the previous prepare call, because scale is only updated
      // below.
      BubbleOverlay.offsetAnchor(camera, point, 0, Math.round(bubbleYOffset * scale), lastPoint);
    }

    float zoom = camera.getZoom();
    // Scale is 1 at zoom 14 and above and 0.8 below zoom 10; in between it comes from
    // TextBuilder.interpolate.
    if (zoom >= 14) {
      scale = 1.0f;
    } else if (zoom < 10) {
      scale = 0.8f;
    } else {
      scale = TextBuilder.interpolate(zoom, 10, 0.049999997f, 0.8f);
    }
    return true;
  }

  /**
   * Updates the location.
   */
  public synchronized void setLocation(LocationState location) {
    // Only a change of validity, source or north-up flag marks the items stale; a plain move
    // leaves locationChanged as it was.
    if (locationState.isValid() != location.isValid()
        || !ObjectUtil.equal(locationState.getSource(), location.getSource())
        || locationState.isNorthUp() != location.isNorthUp()) {
      locationChanged = true;
    }

    locationState.set(location);
    // An invalid location replaces the predictor, so later valid locations start feeding a new
    // SimpleLocationPredictor.
    if (locationState.isValid()) {
      pathRenderer.update(locationState);
    } else {
      pathRenderer = new SimpleLocationPredictor();
    }
    if (this.callback != null) {
      this.callback.onLocationChanged(false, false);
    }
  }
  
  @Override
  public boolean collectOverlayItems(List<Anchor> items) {
    // Returns false without touching items unless the stale flag was set. This consumes the flag,
    // so each change is reported once.
    if (locationChanged) {
      locationChanged = false;
    } else {
      return false;
    }

    currentSource = getOverlayStyle();

    IndoorBuilding indoorBuilding = null;
    if (currentSource != null) {
      indoorBuilding = IndoorManager.getInstance().getBuilding(currentSource.getKey());
    }
    items.clear();
    // Without a source or a known indoor building, the parent layer supplies the items; otherwise
    // a single default anchor tied to the building is added.
    if (currentSource == null || indoorBuilding == null) {
      return super.collectOverlayItems(items);
    } else {
      items.add(createItem(Anchor.Kind.DEFAULT, indoorBuilding));
    }
    return true;
  }

  private synchronized void setStyles(MyLocationStyle... styles) {
    // Releases and drops all cached textures, so they are loaded again on next use.
    this.styles = ListFactory.copyOf(styles);
    clearTextures();
  }

  private synchronized void drawMyLocation(GlContext context,
      Projection2 camera, AnchoredState state) {
    // The heading disc is created lazily and drawn only while the heading zoom is positive. The
    // zoom is doubled here and halved again in BearingOverlay, so a heading zoom of 3 gives a
    // halfZoom of 3.
    if (drawLocation.getHeadingZoom() > 0) {
      if (headingOverlay == null) {
        headingOverlay = new BearingOverlay(null, 0, 0, 0, null, "MyLocation");
        headingOverlay.thicken(2);
      }
      headingOverlay.setPoint(
          drawLocation.getHeadingPoint(),
          drawLocation.getHeadingZoom() * 2);

      MyLocationStyle style = this.computeStyle();
      headingOverlay.setInnerColor(style.offsetX);
      headingOverlay.setOuterColor(style.offsetY);

      headingOverlay.draw(context, camera, state);
    }
    // The accuracy radius is converted through the camera at the center's pixel ratio and
    // multiplied by the zoom scale, and the result is passed to applyAt.
    float resolution = camera.toPixels(drawLocation.getCenter(), true);
    float radiusPixels = camera.scaleFor(accuracyRadius, resolution) * scale;


    GL10 gl = context.getGl();
    ViewTransforms.applyAt(context, camera, drawLocation.getCenter(), radiusPixels);

    context.beginTextPass();
    context.vertexState.prepare(context);
    context.colorState.prepare(context);

    MyLocationStyle style = this.computeStyle();

    // Animation needs distinct idle and active textures.
    boolean canAnimate = style.activeTextureId != style.idleTextureId;
    gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    float pulseScale = 1.0f;

    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
    // This is opaque white in 16.16 fixed point, so GL_REPLACE shows texture colors unchanged.
    gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);

    if (style.fillTextureId != 0) {
      gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
      getTexture(context, style.fillTextureId).draw(gl);
      // Scale animation
      pulseScale = 1.0f + 10 * drawLocation.getPulse();

      // With a pulse of 0.1, the fill is scaled by 1 + 10 * 0.1 = 2, shifted by (0.4, -0.4) and
      // tinted to 0.7 in every channel. The inverse scale and translate afterwards restore the
      // transform for the passes that follow.
      float pulseOffX = drawLocation.getPulse() * 4f;
      float pulseOffY = -drawLocation.getPulse() * 4f;

      gl.glColor4f(1.0f - 3 * drawLocation.getPulse(),
          1.0f - 3 * drawLocation.getPulse(),
          1.0f - 3 * drawLocation.getPulse(),
          1.0f - 3 * drawLocation.getPulse());
      gl.glTranslatef(pulseOffX, pulseOffY, 0.0f);
      gl.glScalef(pulseScale, pulseScale, pulseScale);
      gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
      gl.glScalef(1.0f / pulseScale, 1.0f / pulseScale, 1.0f / pulseScale);
      gl.glTranslatef(-pulseOffX, -pulseOffY, 0.0f);
      // And restore the previous texture state.
      gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
      gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
    }

    // The pulse also lifts the marker along z, scaled by the center's map scale.
    float texHeight = drawLocation.getPulse();
    if (texHeight != 0) {
      gl.glTranslatef(0.0f, 0.0f, texHeight * (float) drawLocation.getCenter().getScale());
    }

    if (drawLocation.isFlat()) {
      if (style.chevronTextureId != 0) {
        // The chevron is rotated by the location bearing and doubled in size, then both steps are
        // undone so the main marker starts from the same transform.
        gl.glRotatef(-drawLocation.getBearing(), 0, 0, 1);
        gl.glScalef(2, 2, 2);
        getTexture(context, style.chevronTextureId).draw(gl);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glScalef(0.5f, 0.5f, 0.5f);
        gl.glRotatef(drawLocation.getBearing(), 0, 0, 1);
      }
    }
    // Rotating styles follow the location bearing; other styles undo the camera's bearing and tilt
    // instead.
    if (computeStyle().rotates) {
      gl.glRotatef(-drawLocation.getBearing(), 0, 0, 1);
    } else {
      gl.glRotatef(-camera.getBearing(), 0, 0, 1);
      gl.glRotatef(camera.getTilt(), 1, 0, 0);
    }

    // The active texture is used only once the transition is exactly 1.
    if (canAnimate && drawLocation.getTransition() == 1.0f) {
      getTexture(context, style.activeTextureId).draw(gl);
    } else {
      getTexture(context, style.idleTextureId).draw(gl);
    }
    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
  }

  public void setBubbleLayout(float softAccuracyRadius, int horizontalAnchorPercent, int verticalAnchorPercent) {
    // Stores half the given radius and turns the anchor percentages into fractions, so 50 becomes
    // 0.5.
    this.accuracyRadius = 0.5f * softAccuracyRadius;
    this.anchorX = horizontalAnchorPercent / 100.0f;
    this.anchorY = verticalAnchorPercent / 100.0f;
  }

  @Override
  public void clear() {
    redrawRequested = true;
  }

  @Override
  public int pickTile(float x, float y, Projection2 camera) {
    LocationState state = null;
    int[] position;
    synchronized (this) {
      // An invalid location returns the largest int, which can never be below bestScore in
      // collectHits.
      if (!this.locationState.isValid()) {
        return Integer.MAX_VALUE; // never hit
      }
      state = this.locationState; 
      position = camera.toScreen(state.getCenter());
    }
    float dx = x - position[0];
    float halfSquareMagnitude = dx * dx;
    float dy = y - position[1];
    return (int) TextBuilder.interpolate(y, position[1], dy, halfSquareMagnitude);
  }

  @Override
  public void onSurfaceLost(GlContext context) {
    // GL textures do not survive a lost surface, so the cache is emptied and the items are marked
    // stale for the next collectOverlayItems.
    clearTextures();
    this.locationChanged = true;
  }

  @Override
  public void draw(GlContext context,
      Projection2 camera, AnchoredState state) {
    if (state.getIndex() > 0) {
      return;
    }

    if (!this.locationState.isValid()) {
      return;
    }

    // Copying locationState into drawLocation under the lock gives drawMyLocation a stable
    // snapshot while setLocation may run on another thread.
    synchronized (this) {
      this.zIndex = 0;
      if (this.zIndex != 0 && pathRenderer.canPredict(this.pendingLocation)
          && this.pendingLocation.isValid()) {
        this.drawLocation.set(this.pendingLocation);
        context.requestFrameAt(context.getTime() + ANIMATION_INTERVAL);
      } else {
        this.drawLocation.set(this.locationState);
      }
      if (!this.drawLocation.isValid()) {
        return;
      }
    }

    GL10 gl = context.getGl();
    gl.glPushMatrix();

    // When the current source maps to a renderer, that renderer draws twice around the marker:
    // once before it, with the draw center, and once after it.
    OverlayRenderer renderer = null;
    if (this.currentSource != null) {
      renderer = state.getPosition().fromCoordinates(this.currentSource.getKey());
      if (renderer != null) {
        renderer.draw(context, camera, state, this.drawLocation.getCenter());
      }
    }
    drawMyLocation(context, camera, state);
    if (renderer != null) {
      renderer.draw(context, state);
    }
    gl.glPopMatrix();
  }

  /**
   * Loads each resource id once on first use and reuses it until clearTextures releases it.
   */
  private synchronized TextBatch getTexture(GlContext context, int textureId) {
    TextBatch texture = textures.get(textureId);
    if (texture == null) {
      texture = new TextBatch(context);
      texture.setEnabled(true);
      texture.load(resources, textureId);
      textures.put(textureId, texture);
    }
    return texture;
  }

  /**
   * Returns the first matching style in list order, so list order decides between overlapping
   * styles.
   */
  private synchronized MyLocationStyle selectStyle(boolean flat, boolean tilt, boolean north) {
    for (MyLocationStyle style : styles) {
      if (style.matches(flat, tilt, north)) {
        return style;
      }
    }
    return null;
  }

  @Override
  public void collectHits(List<HitCandidate> target, float x, float y,
      MapPoint3 worldPos, Projection2 transform, int bestScore) {
    // Hit testing is off unless the overlay was built with centered set to true.
    if (!this.enabled) {
      return;
    }
    int score = pickTile(x, y, transform);
    if (score < bestScore) {      
      target.add(new HitCandidate(this, this, score));
    }
  }
  
  @Override
  public String getName() {
    return null;
  }

  @Override
  public TileSource getOverlay() {
    return this;
  }
}

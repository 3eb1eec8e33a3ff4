/*
 * A GL-backed map view that wires touch input, frame scheduling and overlay rendering together.
 * The constructor builds a gesture detector driven by a MapGestureListener that calls back into
 * this view, a FrameScheduler, an EGL config chooser and an OverlayManager holding tiles and
 * overlays. Tap, long-press and touch callbacks turn screen points into map points through a
 * Projection2 built from the CameraController's state. They then offer the event to the overlay
 * group, the location overlay, listeners and the overlays from the last list entry back to the
 * first. These callbacks do nothing until setMapModel has supplied a CameraController.
 */
package com.google.android.m4b.maps.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.m4b.maps.gesture.GestureDetector2;
import com.google.android.m4b.maps.util.DeviceCapabilities;
import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.camera.Viewport;
import com.google.android.m4b.maps.label.LabelStyle;
import com.google.android.m4b.maps.container.MapContainer;
import com.google.android.m4b.maps.provider.TileSourceProvider;
import com.google.android.m4b.maps.ch.ServerParamsManager;
import com.google.android.m4b.maps.overlay2.OverlayGroup;
import com.google.android.m4b.maps.ui.SelectionClearer;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.TileConstants;
import com.google.android.m4b.maps.registry.MapRegistry;

import java.util.ArrayList;
import java.util.List;

public class MapView extends BaseMapView implements MapGestureListener.GestureTarget, FrameScheduler.FrameCallback {
  public interface GestureListener {
    boolean onLongTap(MapPoint3 atMapPoint3);
    boolean onSingleTap(MapPoint3 atMapPoint3);
  }

  public interface TapListener {
    void onPress(MapPoint3 atMapPoint3);
    void onRelease(MapPoint3 atMapPoint3);
  }

  /**
   * Null until setMapModel; gesture callbacks return early while it is null.
   */
  private CameraController mapModel;
  private final Resources resources;
  /**
   * Overlay that claimed the last touch-down; endGesture deselects and clears it.
   */
  private BaseOverlay selectedOverlay;
  private FrameScheduler zoomController;
  private OverlayManager overlayManager;
  private GestureDetector2 gestureDetector;
  private MapGestureListener touchHandler;
  /**
   * Picks among renderable layers on tap; marked dirty when the view may have changed since the
   * last pick.
   */
  private final ClosestHitPicker touchState = new ClosestHitPicker();
  private SelectionClearer clickNotifier;
  /**
   * Set by beginGesture and cleared by resetTouchState; onTapAt reads it to decide whether to mark
   * the picker dirty.
   */
  private boolean inTouch;
  private MapView.GestureListener gestureListener;
  /**
   * Uptime in milliseconds of the last updateFrameRate call; Long.MIN_VALUE means no call yet.
   */
  private long lastUpdateTime = Long.MIN_VALUE;
  private boolean suspended = false;
  /**
   * Gets onStart when a frame is requested and onStop in prepareFrame.
   */
  private WaitableFlag redrawListener;
  private MapContainer mapContainer;
  /**
   * Camera state at the last tap, compared on the next tap to detect movement.
   */
  private Viewport lastViewport;
  private MapView.TapListener tapListener;

  public MapView(Context context, Resources r, TextView cacheStatsView,
      SelectionClearer selectionClearer, ServerParamsManager serverParams, ZoomTableManager zoomTableManager,
      TileSourceProvider tileSourceProvider) {
    super(context);
    this.resources = r;
    this.clickNotifier = selectionClearer;

    this.mapContainer = null;

    setTransparentMode(true);

    // The listener calls back into this view, and the detector receives MotionEvents from
    // onTouchEvent.
    touchHandler = new MapGestureListener(this);
    gestureDetector = new GestureDetector2();
    gestureDetector.initialize(getContext(), touchHandler);
    setFocusable(true);
    setClickable(true);

    float density = r.getDisplayMetrics().density;

    zoomController = new FrameScheduler(getContext(), this);

    // EglConfigChooser tries these in list order: on high-density devices 8-bit colour with an
    // 8-bit stencil comes first, then 565 colour with an 8-bit stencil, then 565 with no stencil.
    // Each asks for a 16-bit depth buffer and no alpha.
    List<EglConfigChooser.ConfigSpec> specs = new ArrayList<EglConfigChooser.ConfigSpec>();
    if (DeviceCapabilities.isHighDpi()) {
      specs.add(new EglConfigChooser.ConfigSpec(8, 8, 8, 0, 16, 8));
    }
    specs.add(new EglConfigChooser.ConfigSpec(5, 6, 5, 0, 16, 8));
    specs.add(new EglConfigChooser.ConfigSpec(5, 6, 5, 0, 16, 0));
    // The chooser makes its own ES2 copy of the first spec for its capability probe, so these
    // lists stay non-ES2.
    for (EglConfigChooser.ConfigSpec spec : specs) {
      spec.setEs2(false);
    }
    setConfigChooser(new EglConfigChooser(specs.toArray(new EglConfigChooser.ConfigSpec[specs.size()])));

    // Initial projection over the whole world at 256 by 256 pixels and the screen density.
    Projection2 p = new Projection2(Projection2.WORLD, 256, 256, density, null);
    // With no provider the tile source comes from the default source alone; otherwise the
    // provider's tile source is passed as well.
    TileProvider2 tileProvider =
        tileSourceProvider == null
            ? TileProvider2.create(
                TileConstants.DEFAULT_SOURCE, r, serverParams, zoomTableManager)
            : TileProvider2.create(
                TileConstants.DEFAULT_SOURCE,
                tileSourceProvider.getTileSource(),
                r, serverParams, zoomTableManager);
    overlayManager = new OverlayManager(zoomController, r, p, tileProvider, null, null, cacheStatsView, zoomTableManager);
    attachOverlayManager(overlayManager);

    setZoom(0);
  }

  public final void beginGesture(GestureState gestureState, BitmapHolder originalImageView) {
    inTouch = true;
    overlayManager.beginGesture(gestureState, originalImageView);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
  }

  @Override
  public final void endGesture() {
    // Read into a local, deselected and cleared, then a frame is requested so the change shows;
    // with nothing selected no frame is requested.
    BaseOverlay overlay = selectedOverlay;
    if (overlay != null) {
      overlay.deselect();
      selectedOverlay = null;
      renderFrame();
    }
  }

  @Override
  public final CameraController getMapController() {
    return mapModel;
  }

  public final MyLocationOverlay getOverlayHolder(boolean lookupOnly) {
    return overlayManager.getMyLocationOverlay(lookupOnly);
  }

  public final OverlayManager getOverlayManager() {
    return overlayManager;
  }

  /**
   * Needs setMapModel first, since it reads the camera state; a new projection is built from the
   * current size and density on every call.
   */
  public final Projection2 getViewport() {
    return new Projection2(mapModel.getState(), getWidth(), getHeight(), getDensity());
  }

  public final TileProvider2 getTileProvider() {
    return overlayManager.getTileProvider();
  }

  public final boolean isRotateEnabled() {
    return touchHandler.isPanEnabled();
  }

  public final boolean isScrollEnabled() {
    return touchHandler.isScaleEnabled();
  }

  public final boolean isTiltEnabled() {
    return touchHandler.isZoomEnabled();
  }

  public final boolean isTiltGestureEnabled() {
    return touchHandler.isRotateEnabled();
  }

  /**
   * The overlay group gets the first chance, with no projection. Otherwise overlays are asked from
   * the last entry back, and one shared projection is built only when the first touch-accepting
   * overlay is reached. A handled touch hides the zoom controls with animation and returns true.
   */
  @Override
  public final boolean isTouchOnOverlay(MotionEvent event) {
    if (mapModel == null) {
      return false;
    }
    OverlayGroup overlayGroup = overlayManager.getOverlayGroup();
    if ((overlayGroup.acceptsTouch())
        && (overlayGroup.handleTouch(event.getX(), event.getY(), null))) {
      setZoomControls(false, true);
      return true;
    }
    List<BaseOverlay> overlays = overlayManager.getOverlays();
    Projection2 viewport = null;
    for (int i = -1 + overlays.size(); i >= 0; i--) {
      BaseOverlay overlay = overlays.get(i);
      if (overlay.acceptsTouch()) {
        if (viewport == null) {
          viewport = new Projection2(mapModel.getState(), getWidth(), getHeight(), getDensity());
        }
        if (overlay.handleTouch(event.getX(), event.getY(), viewport)) {
          setZoomControls(false, true);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Ends any selection and stops the frame driver before the base teardown, then unregisters the
   * overlay manager's key if a registry exists.
   */
  @Override
  public void onDestroy() {
    endGesture();
    zoomController.stopDriver();
    super.onDestroy();
    MapRegistry registry = MapRegistry.getInstance();
    if (registry != null) {
      OverlayManager overlayManager = this.overlayManager;
      if (overlayManager != null) {
        registry.unregister(overlayManager.getRegistrationKey());
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches reach the gesture detector only while the view is both enabled and clickable;
    // otherwise false is returned.
    return (isEnabled()) && (isClickable())
        && (gestureDetector.onTouchEvent(event));
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The frame driver is restarted after the base resume and stopped again in onDestroy.
    zoomController.startDriver();
  }

  /**
   * Offers the tap in a fixed order, each stage running only if nothing before it captured the
   * tap: the overlay group, the location overlay, the gesture listener, then overlays from the end
   * of the list. Renderable overlays are only collected in that pass and go to touchState next.
   * Remaining non-renderable overlays are asked afterwards, and finally the tap listener's
   * onRelease runs. An uncaptured tap after the pick also clears the selection through
   * clickNotifier.
   */
  @Override
  public final void onTapAt(float x, float y) {
    if (mapModel == null) {
      return;
    }
    Projection2 projection = new Projection2(mapModel.getState(), getWidth(), getHeight(), getDensity());
    MapPoint3 mapPoint = projection.screenToMap(x, y);
    boolean hitCaptured = false;
    boolean wasInTouch = inTouch;
    if (overlayManager.getOverlayGroup() != null) {
      hitCaptured |= overlayManager.getOverlayGroup().handleTap(x, y, mapPoint, projection);
    }
    if ((!hitCaptured) && (overlayManager.getLocationOverlay() != null)) {
      hitCaptured |= overlayManager.getLocationOverlay().handleTap(x, y, mapPoint, projection);
    }
    if ((gestureListener != null) && (!hitCaptured)) {
      hitCaptured |= gestureListener.onSingleTap(mapPoint);
    }
    List<BaseOverlay> overlays = overlayManager.getOverlays();
    ArrayList<RenderableLayer> renderableLayers = new ArrayList<RenderableLayer>();
    // Once a renderable layer has been collected, later non-renderable overlays fall into the
    // empty branch and wait for the second pass; the location overlay is skipped because it was
    // already asked above.
    for (int m = -1 + overlays.size(); (!hitCaptured) && (m >= 0); m--) {
      BaseOverlay overlay = overlays.get(m);
      if (overlay.isRenderable()) {
        renderableLayers.add((RenderableLayer) overlay);
      } else if ((!renderableLayers.isEmpty())
          || (overlay == overlayManager.getLocationOverlay())
          || (overlay.handleTap(x, y, mapPoint, projection)) == false) {
      } else {
        hitCaptured = true;
      }
    }
    if ((!hitCaptured) && (renderableLayers.size() != 0)) {
      // The picker is marked dirty when no gesture began before this tap or the camera moved since
      // the last tap; a tap during a gesture with an unchanged camera leaves the flag as it was.
      if ((!wasInTouch)
          || (!mapModel.getState().equals(lastViewport))) {
        touchState.setDirty(true);
      }
      hitCaptured = touchState.pickAt(x, y, mapPoint, projection, renderableLayers);
    }
    if (!hitCaptured) {
      clickNotifier.clear();
    }
    // If the renderable pick missed, every non-renderable overlay except the location overlay gets
    // a chance, from the last entry back.
    for (int n = -1 + overlays.size(); (!hitCaptured) && (n >= 0); n--) {
      BaseOverlay overlay = overlays.get(n);
      if ((!overlay.isRenderable())
          && (overlay != overlayManager.getLocationOverlay())
          && (overlay.handleTap(x, y, mapPoint, projection))) {
        hitCaptured = true;
      }
    }
    if ((!hitCaptured) && (tapListener != null)) {
      tapListener.onRelease(mapPoint);
    }
    // Stored for the movement check on the next tap; a frame is requested even when nothing
    // captured the tap.
    lastViewport = mapModel.getState();
    renderFrame();
  }

  /**
   * The location overlay and gesture listener are asked first, but the overlay loop below runs
   * whatever their result and stops at the first overlay that handles the press. The tap listener
   * gets onPress only when nothing captured it.
   */
  @Override
  public final void onLongPressAt(float x, float y) {
    if (mapModel == null) {
      return;
    }
    Projection2 projection = new Projection2(mapModel.getState(), getWidth(), getHeight(), getDensity());
    MapPoint3 mapPoint = projection.screenToMap(x, y);
    boolean hitCaptured = false;
    if (overlayManager.getLocationOverlay() != null) {
      hitCaptured = overlayManager.getLocationOverlay().handleLongPress(x, y, mapPoint, projection);
    }
    MapView.GestureListener listener = gestureListener;
    if ((listener != null) && (!hitCaptured)) {
      hitCaptured = listener.onLongTap(mapPoint);
    }
    List<BaseOverlay> overlays = overlayManager.getOverlays();
    for (int i = -1 + overlays.size(); i >= 0; i--) {
      BaseOverlay overlay = overlays.get(i);
      if ((overlay != overlayManager.getLocationOverlay())
          && (overlay.handleLongPress(x, y, mapPoint, projection))) {
        hitCaptured = true;
        break;
      }
    }
    if (!hitCaptured) {
      MapView.TapListener pressListener = tapListener;
      if (pressListener != null) {
        pressListener.onPress(mapPoint);
      }
    }
    renderFrame();
  }

  /**
   * The first overlay from the end of the list that handles the touch-down becomes selectedOverlay
   * and a frame is requested; if none does, the selection is unchanged.
   */
  @Override
  public final void onTouchDown(float x, float y) {
    if (mapModel == null) {
      return;
    }
    Projection2 projection = new Projection2(mapModel.getState(), getWidth(), getHeight(), getDensity());
    List<BaseOverlay> overlays = overlayManager.getOverlays();
    for (int i = -1 + overlays.size(); i >= 0; i--) {
      BaseOverlay overlay = overlays.get(i);
      if (overlay.handleTouchDown(x, y, projection)) {
        selectedOverlay = overlay;
        renderFrame();
        return;
      }
    }
  }

  /**
   * Like isTouchOnOverlay, but overlays also receive the map point, and the projection and point
   * are computed once, on reaching the first touch-accepting overlay. Only the overlay-group path
   * hides the zoom controls.
   */
  @Override
  public final boolean onTapUp(float x, float y) {
    if (mapModel == null) {
      return false;
    }
    List<BaseOverlay> overlays = overlayManager.getOverlays();
    int size = overlays.size();
    OverlayGroup overlayGroup = overlayManager.getOverlayGroup();
    if ((overlayGroup.acceptsTouch())
        && (overlayGroup.handleTouch(x, y, null, null))) {
      setZoomControls(false, true);
      return true;
    }
    Projection2 viewport = null;
    MapPoint3 point = null;
    for (int i = size - 1; i >= 0; i--) {
      BaseOverlay overlay = overlays.get(i);
      if (overlay.acceptsTouch()) {
        if (viewport == null) {
          viewport = new Projection2(mapModel.getState(), getWidth(), getHeight(), getDensity());
          point = viewport.screenToMap(x, y);
        }
        if (overlay.handleTouch(x, y, point, viewport)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final boolean consumeDoubleTap(float x, float y) {
    // Only the location overlay handles double taps; without a camera or a location overlay the
    // double tap is not consumed.
    if ((mapModel != null) && (overlayManager.getLocationOverlay() != null)) {
      Projection2 projection = new Projection2(mapModel.getState(), getWidth(), getHeight(), getDensity());
      projection.screenToMap(x, y);
      return overlayManager.getLocationOverlay().handlePress(x, y, projection);
    }
    return false;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // The overlay manager is paused while the window lacks focus.
    overlayManager.setPaused(!hasWindowFocus);
  }

  @Override
  public void panBy(float x, float y) {}

  /**
   * If the removed overlay was selected, endGesture deselects it and redraws, so a removed overlay
   * does not stay selected.
   */
  public final void removeOverlay(BaseOverlay overlay) {
    overlayManager.removeOverlay(overlay);
    BaseOverlay selected = selectedOverlay;
    if (selected == overlay) {
      endGesture();
    }
  }

  @Override
  public final void renderFrame() {
    // Read once into a local so the null check and the call use the same listener.
    WaitableFlag redrawListener = this.redrawListener;
    if (redrawListener != null) {
      redrawListener.onStart();
    }
    super.renderFrame();
  }

  public void clearOverlays() {
    overlayManager.clear();
  }

  public final void addOverlay(BaseOverlay overlay) {
    overlayManager.addOverlay(overlay);
  }

  public final LayerOverlay addLayer(BaseOverlay.LayerType layerType) {
    return overlayManager.addLayer(layerType);
  }

  public final void setPanEnabled(boolean value) {
    touchHandler.setPanEnabled(value);
  }

  public final void setLabelStyle(LabelStyle labelStyle) {
    overlayManager.setLabelStyle(labelStyle);
  }

  /**
   * Must run before gestures or getViewport do anything; it points the camera's listener at the
   * frame scheduler and its frame listener at the overlay manager.
   */
  public final void setMapModel(CameraController cameraController) {
    mapModel = cameraController;
    mapModel.setListener(zoomController);
    mapModel.setFrameListener(overlayManager);
    overlayManager.setMapModel(mapModel);
  }

  public final void setOverlayListener(MapStyle mapStyle) {
    overlayManager.setOverlayListener(mapStyle);
  }

  public final void setRedrawListener(WaitableFlag redrawListener) {
    if (overlayManager != null) {
      overlayManager.setRedrawListener(redrawListener);
    }
    this.redrawListener = redrawListener;
  }

  public final void setRotateEnabled(boolean rotateEnabled) {
    touchHandler.setScaleEnabled(rotateEnabled);
  }

  public final void setGestureListener(MapView.GestureListener gestureListener) {
    this.gestureListener = gestureListener;
  }

  public final void setTapListener(MapView.TapListener tapListener) {
    this.tapListener = tapListener;
  }

  public final void setTileProvider(TileProvider2 tileProvider) {
    overlayManager.setTileProvider(tileProvider);
  }

  public final void setTiltEnabled(boolean tiltEnabled) {
    touchHandler.setRotateEnabled(tiltEnabled);
  }

  public final Bitmap takeSnapshot(Bitmap bitmap) {
    // Holding the overlay manager's monitor keeps the render request and the snapshot together for
    // any other code locking the same object.
    synchronized (overlayManager) {
      renderFrame();
      return overlayManager.takeSnapshot(bitmap);
    }
  }

  public final void resetTouchState() {
    inTouch = false;
    overlayManager.reset();
  }

  public final void setZoomEnabled(boolean zoomEnabled) {
    touchHandler.setZoomEnabled(zoomEnabled);
  }

  @Override
  public Resources getResources() {
    return resources;
  }

  /**
   * Read from the resources passed to the constructor on every call.
   */
  private float getDensity() {
    return resources.getDisplayMetrics().density;
  }

  @Override
  public boolean isOpaque() {
    return true;
  }

  @Override
  public final void prepareFrame() {
    WaitableFlag redrawListener = this.redrawListener;
    if (redrawListener != null) {
      redrawListener.onStop();
    }
  }

  public void setZoomControls(boolean show, boolean animate) {
    zoomController.setZoomControls(show, animate);
  }

  /**
   * Fast mode is on when the previous call came less than 20000 ms earlier. Calls at 5000 and
   * 12000 ms uptime leave a gap of 7000, so fast mode turns on; a gap of 25000 turns it off.
   */
  public final void updateFrameRate() {
    long now = SystemClock.uptimeMillis();
    // The sentinel check is needed because now minus Long.MIN_VALUE overflows to a negative
    // number, which would pass the 20000 test and turn fast mode on at the first call.
    if (lastUpdateTime != Long.MIN_VALUE && now - lastUpdateTime < 20000L) {
      overlayManager.setFastMode(true);
    } else {
      overlayManager.setFastMode(false);
    }
    lastUpdateTime = now;
  }
}

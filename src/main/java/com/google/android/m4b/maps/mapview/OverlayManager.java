/*
 * Keeps the map's overlays in one list sorted by alpha and then by id, and passes each draw,
 * readiness, visibility, level, pause and recycle call on to every entry. The factory methods wrap
 * a model in the matching overlay type, add it and return it as the model's renderer. Adding an
 * overlay sorts the list and, if attach has already stored a GL context, calls onAfterDraw on it
 * at once; attach makes the same call for overlays already present, so each overlay gets the
 * context whichever happens first. Most methods lock on this manager, and overlays lock on it too
 * before they remove themselves or re-sort.
 */
package com.google.android.m4b.maps.mapview;

import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.collect.Lists2;
import com.google.android.m4b.maps.geometry.Frame;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.BaseOverlay;
import com.google.android.m4b.maps.overlay.BaseOverlay.LayerType;
import com.google.android.m4b.maps.overlay.FrameListener;
import com.google.android.m4b.maps.ch.ServerParamsManager;
import com.google.android.m4b.maps.remote.RemoteOverlayCallback;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.ui.GroundOverlayModel;
import com.google.android.m4b.maps.ui.LayerModel;
import com.google.android.m4b.maps.ui.OverlayFactory;
import com.google.android.m4b.maps.ui.TileOverlayModel;
import com.google.android.m4b.maps.util.TileSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the overlays of the map and passes draw and touch events to them.
 *
 */
public final class OverlayManager extends BaseOverlay implements
    MapHost.HostListener, OverlayFactory {
  private static final LayerType DEFAULT_EFFECT = LayerType.DESATURATE;

  private final MapHost host;
  private RemoteOverlayCallback camera;
  private FrameListener viewport;
  private GlContext glContext;
  private final ScheduledExecutorService executor;
  private final TileSource settings;
  /**
   * Mirrors the overlays list for membership checks, so removing an overlay that was never added,
   * or was already removed, does nothing.
   */
  private final Set<Overlay> overlaySet = new HashSet<Overlay>();
  /**
   * Drawing order, kept sorted by ORDER. draw walks it from first to last, and hitTest walks a
   * reversed copy.
   */
  private final List<Overlay> overlays = new ArrayList<Overlay>();
  private final ServerParamsManager tileLoader;
  private final ZoomTableManager tileProvider;

  /**
   * Constructs a {@link OverlayManager}.
   *
   * @param host A {@link MapHost}.
   * @param executor A {@link ScheduledExecutorService}.
   * @param settings A {@link TileSource}.
   */
  public OverlayManager(MapHost host,
      ScheduledExecutorService executor, TileSource settings,
      ServerParamsManager tileLoader, ZoomTableManager tileProvider) {
    this.host = host;
    this.executor = executor;
    this.settings = settings;
    this.host.addHostListener(this);
    this.tileLoader = tileLoader;
    this.tileProvider = tileProvider;
  }

  @Override
  public void attach(GlContext glContext, FrameListener viewport) {
    synchronized (this) {
      this.glContext = glContext;
      this.viewport = viewport;
      for (Overlay overlay : overlays) {
        overlay.onAfterDraw(this.glContext, this.viewport);
      }
    }
  }

  @Override
  public LayerType getLayerType() {
    return DEFAULT_EFFECT;
  }

  public void requestRedraw() {
    host.requestRender();
  }

  /**
   * Not synchronized itself; addOverlay and ShapeSplitter.update hold the manager's lock when they
   * call it.
   */
  public void sortOverlays() {
    Collections.sort(overlays, ORDER);
    requestRedraw();
  }

  /**
   * Orders overlays by {@link Overlay#getAlpha()}, then by id.
   */
  private static final Comparator<Overlay> ORDER = new Comparator<Overlay>() {
    @Override
    public int compare(Overlay lhs, Overlay rhs) {
      // Lower alpha sorts first, so an overlay with z-index 1 is drawn before one with z-index 2
      // and is hit-tested after it. Equal alphas fall back to comparing id strings, which keeps
      // the order stable.
      int out = Float.compare(lhs.getAlpha(), rhs.getAlpha());
      return (out != 0) ? out : (lhs.getId().compareTo(rhs.getId()));
    }
  };

  @Override
  public synchronized void pause() {
    for (Overlay overlay : overlays) {
      overlay.onPause();
    }
  }

  @Override
  public synchronized boolean isReady() {
    // Reports ready only when every overlay does; a manager with no overlays reports true.
    for (Overlay overlay : overlays) {
      if (!overlay.isReady()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public synchronized void recycle(GlContext glContext) {
    for (Overlay overlay : overlays) {
      overlay.recycle();
    }
  }

  @Override
  public synchronized void setVisible(boolean visible) {
    for (Overlay overlay : overlays) {
      overlay.setVisible(visible);
    }
  }

  @Override
  public synchronized void setLevel(int level) {
    for (Overlay overlay : overlays) {
      overlay.setLevel(level);
    }
  }

  @Override
  public TileOverlayModel.Renderer addTileOverlay(
      TileOverlayModel layerLegacy, boolean lazyLoad) {
    // With lazyLoad the model gets a TileLayerSession; otherwise a FallbackLayerSession wraps the
    // same model.
    if (lazyLoad) {
      TileLayerSession result = new TileLayerSession(this, layerLegacy);
      addOverlay(result);
      return result;
    }
    FallbackLayerSession result = new FallbackLayerSession(this, layerLegacy);
    addOverlay(result);
    return result;
  }

  @Override
  public GroundOverlayModel.Renderer addGroundOverlay(GroundOverlayModel level) {
    ShapeSplitter result = new ShapeSplitter(this, level);
    addOverlay(result);
    return result;
  }

  @Override
  public LayerModel.Renderer addLayer(LayerModel layer) {
    ShapeLayer result =
        ShapeLayer.create(layer, host.getResources(),
            this, executor,
            tileLoader, tileProvider);
    addOverlay(result);
    return result;
  }

  @Override
  public void setCallback(RemoteOverlayCallback position) {
    this.camera = position;
  }

  private void addOverlay(Overlay overlay) {
    synchronized (this) {
      overlaySet.add(overlay);
      overlays.add(overlay);
      // Re-sorts after every add, so the new overlay takes its place by alpha at once;
      // sortOverlays also requests a render.
      sortOverlays();
      // A null context means attach has not run yet; when it does, it passes the context to this
      // overlay along with the others.
      if (glContext != null) {
        overlay.onAfterDraw(glContext, viewport);
      }
    }
    requestRedraw();
  }

  /**
   * releaseResources runs only for a registered overlay, so a second call for the same overlay
   * skips it. No redraw is requested here.
   */
  public synchronized void removeOverlay(Overlay overlay) {
    if (!overlaySet.contains(overlay)) {
      return;
    }
    overlays.remove(overlay);
    overlaySet.remove(overlay);
    overlay.releaseResources();
  }

  @Override
  public synchronized boolean prepareDraw(Projection2 projection,
      GlContext glContext) {
    for (Overlay overlay : overlays) {
      overlay.onBeforeDraw(projection, glContext);
    }
    return true;
  }

  @Override
  public synchronized void draw(GlContext glContext,
      Projection2 projection, AnchoredState anchoredState) {
    for (Overlay overlay : overlays) {
      glContext.pushState();
      overlay.draw(glContext, projection, anchoredState);
      glContext.popState();
    }
  }

  @Override
  public synchronized boolean hitTest(float screenX, float screenY,
      MapPoint3 mapCoords, Projection2 projection) {
    // This walks a copy in reverse drawing order, topmost first, so a click handler that adds or
    // removes overlays does not disturb the loop. The first hit stops the search.
    List<Overlay> copy = Lists2.copyOf(overlays);
    Collections.reverse(copy);
    for (Overlay overlay : copy) {
      if (overlay.hitTest(screenX, screenY, mapCoords, projection)) {
        return true;
      }
    }
    return false;
  }

  /** Returns the frame within 15 density-scaled pixels of the given point. */
  public static Frame boundsAround(float x, float y,
      Projection2 projection) {
    // Example: at density 2.0 the radius is 30, so a tap at (100, 200) passes x from 70 to 130 and
    // y from 170 to 230 to toFrame.
    float r = 15.0f * projection.getDensity();
    return projection.toFrame(x - r, x + r, y - r, y + r);
  }
}

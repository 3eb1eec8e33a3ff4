/*
 * Drives the map camera over time: gesture and programmatic requests (scroll, fling, zoom about a
 * point, tilt change, animated moves) each install a TileEntry as the current animation through
 * startTransition, and the render path calls getZoom(Projection2) once per frame to step that
 * entry, clamp the result through the shared IndexedEntry, push it into the projection and notify
 * listeners. An entry's step returns the entry to use next, and a returned plain Viewport ends
 * stepping. The controller's monitor guards the current animation and state, and the gesture
 * methods reuse a running Scroll or Fling rather than replacing it. Static helpers turn
 * screen-pixel deltas into new viewports.
 */
package com.google.android.m4b.maps.overlay;

import android.content.res.Resources;
import android.os.SystemClock;
import com.google.android.m4b.maps.camera.AbstractTileEntry;
import com.google.android.m4b.maps.camera.AnimatedEntry;
import com.google.android.m4b.maps.camera.IndexedEntry;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.camera.TileEntry;
import com.google.android.m4b.maps.camera.Viewport;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.indoor.IndoorManager;
import com.google.android.m4b.maps.time.Clock;

/**
 * Controls how the camera transitions between states over time.
 */
public final class CameraController implements TileSource {

  private static final Viewport EMPTY_STATE = null;

  /**
   * Multiplying a natural logarithm by this gives its base-2 logarithm, as used for the slide
   * parameter in transitionTo.
   */
  private static final float INV_LOG2 = (float) (1.0 / Math.log(2));
  /**
   * Upper zoom bound used by zoomAroundPoint, Fling.applyDelta and computePanState, and returned
   * by getZoomAt when no transform is installed; the lower bound in those places is the literal 2.
   */
  private static float MAX_ZOOM = 21.0f;

  /**
   * Listener notified when a transition starts.
   */
  public interface Listener {
    void onTransitionStart();
  }

  private final IndexedEntry stateStore;
  private final IndoorManager clock;
  
  /**
   * Set by startTransition and cleared by getZoom once the viewport listener has seen the settled
   * state, so each transition yields at most one onViewportChanged from the frame loop.
   */
  private boolean needsNotify;
  
  private Resources resources;

  /**
   * Written under the controller lock but volatile, so getState and getTileSource can read it from
   * other threads without locking.
   */
  private volatile Viewport currentState;
  /**
   * Clamped target of a long-distance animation from transitionTo; every other transition sets it
   * to null.
   */
  private volatile Viewport pendingState;
  private volatile TileEntry currentAnimation;  
  private volatile boolean interruptible;

  private LabelListener frameListener;
  private ViewPointRecorder touchListener;
  private Listener callback;
  private FrameListener listener;
  private FeatureSelectionListener viewportListener;
  private float speedScale = 1.0f;
  private int maxStep = 6;
  /**
   * Zoom the camera is heading toward, recorded by transitionTo, scrollHorizontal and
   * zoomAroundPoint; zoomAroundPoint stores it without bounding.
   */
  private volatile float targetZoom;
  /**
   * When true, the next transitionTo skips its equality shortcut and forces both durations to 0,
   * so the camera jumps.
   */
  private boolean pendingReset;

  public CameraController(Resources res) {
    resources = res;
    // Starting from the empty projection state keeps currentAnimation non-null, so getViewport can
    // be called on it before any transition.
    currentAnimation = currentState = Projection2.EMPTY;
    stateStore = new IndexedEntry(res);
    clock = IndoorManager.getInstance();
  }

  /**
   * Maps any angle into [0, 360); for example -30 becomes 330 and 720 becomes 0.
   */
  public static float wrapDegrees(float degrees) {
    return normalizeDegrees(degrees);
  }
  
  public static float getMaxZoom() {
    return MAX_ZOOM;
  }
  
  public final void setListener(FrameListener frameListener) {
    // Setting the listener makes the next transition skip its animation.
    listener = frameListener;
    pendingReset = true;
  }

  public final float getTargetZoom() {
    return targetZoom;
  }
  
  @Override
  public final Viewport getTileSource() {
    return pendingState;
  }

  /**
   * Get the current state
   */
  public final Viewport getState() {
    return currentState;
  }

  public final void addTransform(IndexedEntry.Scale transform) {
    stateStore.addTransform(transform);
  }

  /**
   * Scroll the current state with the given velocity.
   */
  public final synchronized void scrollBy(float dx, float dy) {
    // A running Scroll is reused so repeated drag events only update its velocity. startTransition
    // installs a new one as currentAnimation before the cast below, so the cast holds.
    if (!(currentAnimation instanceof Scroll)) {
      TileEntry newAnim = new Scroll(currentAnimation.getViewport(), stateStore);
      startTransition(newAnim, null);
    }
    Scroll anim = (Scroll) currentAnimation;
    anim.setVelocity(dx, dy);
  }

  public final synchronized void setViewportListener(FeatureSelectionListener listener) {
    viewportListener = listener;
  }

  public final synchronized void setFrameListener(LabelListener listener) {
    frameListener = listener;
  }

  public final synchronized void setCallback(Listener callback) {
    this.callback = callback;
  }

  /**
   * Rotate about a screen point.
   */
  public final synchronized float scrollAndRotate(float px, float py, float dtheta) {
    // A running Fling accumulates the rotation; index 1 of the returned array is the resulting
    // rotation in [0, 360).
    if (currentAnimation instanceof Fling) {
      Fling anim = (Fling) currentAnimation;
      float[] result = anim.applyDelta(0, dtheta, px, py, 0, 0);
      return result[1];
    }
    // A new Fling starts from currentState, the clamped state, rather than from the animation's
    // own viewport.
    Fling newAnim = new Fling(currentState, stateStore);
    startTransition(newAnim, null);
    return newAnim.applyDelta(0, dtheta, px, py, 0, 0)[1];
  }

  public final void setTouchListener(ViewPointRecorder callListener) {
    touchListener = callListener;
  }

  public final float getZoomAt(MapPoint3 target) {
    IndexedEntry.Scale transform = stateStore.getTransform();
    return transform == null ? MAX_ZOOM : transform.zoomAt(target);
  }

  public final float getMinZoom() {
    IndexedEntry.Scale transform = stateStore.getTransform();
    return transform == null ? 2.0f : transform.getMinZoom();
  }

  /**
   * Changes the tilt, not the zoom: deltaPitch is added to the current tilt, the state store
   * clamps the result, and the move follows the duration rules of startTransitionWithDuration.
   */
  public final synchronized void zoomBy(float deltaPitch, int animDuration) {
    Viewport lastState = currentState;
    float pitch = lastState.getTilt();
    pitch += deltaPitch;
    Viewport newState = new Viewport(lastState.getCenter(),
        lastState.getZoom(), pitch, lastState.getRotation(),
        lastState.getExtra());
    newState = stateStore.clamp(newState);
    startTransitionWithDuration(newState, animDuration);
  }
  
  public final void setRotationStep(float newStep) {
    stateStore.setRotationStep(newStep);
  }

  /**
   * Installs anim, clamps its viewport into currentState and marks the change for the next frame's
   * viewport notification. The callback runs with the lock held; the frame request runs after the
   * synchronized block, so the lock is not held during it.
   */
  private void startTransition(TileEntry anim, Viewport viewport) {
    // Must be synchronized, since we access pendingState.
    synchronized (this) {
      if (callback != null) {
        callback.onTransitionStart();
      }
      if (anim instanceof AnimatedEntry) {
        interruptible = true;
      }
      currentAnimation = anim;
      needsNotify = true;
      currentState = stateStore.clamp(currentAnimation.getViewport());
      // A null viewport passes through unchanged, so pendingState is cleared for short moves.
      pendingState = viewport == null ? viewport : stateStore.clamp(viewport);
      notifyAll();
    }
    FrameListener frameRequester = listener;
    if (frameRequester != null) {
      frameRequester.onFrameRequested(false, true);
    }
  }

  private void startTransitionWithDuration(TileEntry entry, int duration) {
    // For near moves the duration is used as given; for far moves 0 jumps and any other value
    // makes transitionTo compute a time from the distance. For example, 300 gives a 300 ms near
    // move but an automatic far duration.
    transitionTo(entry, duration, duration == 0 ? 0 : -1);
  }

  /**
   * Advances the current animation and applies the resulting state to the given projection.
   *
   * @param proj the projection to be rendered into
   * @return the status flags of the current animation
   */
  @Override
  public final int getZoom(Projection2 proj) {
    int animStatus = 0;
    synchronized (this) {
      // The entry returned by step replaces the current one; when it is a plain Viewport, later
      // frames take the static branch.
      if (currentAnimation instanceof AnimatedEntry) {
        AnimatedEntry textureHolder = (AnimatedEntry) currentAnimation;
        animStatus = textureHolder.getStatus();
        currentAnimation = textureHolder.step(proj);
        currentState = stateStore.clamp(currentAnimation.getViewport());
        notifyAll();
        // The status is OR-ed from before and after the step, so the frame on which motion ends
        // still carries bit 2 and the viewport listener fires on the following frame.
        animStatus |= textureHolder.getStatus();
      } else {
        // Static entries are re-clamped every frame, so a changed transform takes effect without
        // any motion.
        currentAnimation = stateStore.clamp(currentAnimation.getViewport());
        currentState = currentAnimation.getViewport();
        interruptible = false;
        notifyAll();
      }
      proj.setViewport(currentState);

      // Notify the new viewport, if needed.
      if (needsNotify && (animStatus == 0)) {
        if (viewportListener != null) {
          viewportListener.onViewportChanged(currentState);
        }
        needsNotify = false;
      }
      if (frameListener != null) {
        frameListener.onFrameChanged(currentState);
      }
    }

    // Notify the touch listener of the new camera, if needed.
    if (((animStatus & 2) == 0) && touchListener != null) {
      touchListener.onCameraChanged(proj);
    }

    return animStatus;
  }

  /**
   * Adds velocity to the current fling, starting one if needed.
   */
  public final synchronized void flingBy(float vx, float vy) {
    // Flings add velocity rather than replace it; the velocity is used up on the next step.
    if (currentAnimation instanceof Fling) {
      Fling anim = (Fling) currentAnimation;
      anim.applyDelta(0, 0, 0, 0, vx, vy);
      return;
    }
    Fling newAnim = new Fling(currentAnimation.getViewport(), stateStore);
    newAnim.applyDelta(0, 0, 0, 0, vx, vy);
    startTransition(newAnim, null);
  }

  /**
   * Zooms by deltaZoom about the screen point (px, py) through a Fling. If clamping leaves the
   * zoom unchanged, for example a positive delta at the store's maximum, it returns without
   * starting anything.
   */
  public final synchronized float scrollHorizontal(float deltaZoom, float px, float py) {
    Viewport lastState = currentState;
    Viewport newState = new Viewport(lastState.getCenter(),
        lastState.getZoom() + deltaZoom, lastState.getTilt(),
        lastState.getRotation(), lastState.getExtra());
    newState = stateStore.clamp(newState);
    if (lastState.getZoom() == newState.getZoom()) {
      return lastState.getZoom();
    }
    float result;
    if (currentAnimation instanceof Fling) {
      Fling anim = (Fling) currentAnimation;
      result = anim.applyDelta(deltaZoom, 0, px, py, 0, 0)[0];
    } else {
      Fling newAnim = new Fling(currentAnimation.getViewport(), stateStore);
      result = newAnim.applyDelta(deltaZoom, 0, px, py, 0, 0)[0];
      startTransition(newAnim, null);
    }
    // result[0] is the Fling's accumulated zoom target bounded to [2, MAX_ZOOM].
    targetZoom = result;
    return result;
  }

  /**
   * Animated zoom that keeps center, tilt and rotation; returns the clamped target zoom at once,
   * before any frame runs.
   */
  public final float zoomByAnimated(float deltaZoom, int duration) {
    Viewport lastState = currentState;
    Viewport newState = new Viewport(lastState.getCenter(),
        lastState.getZoom() + deltaZoom, lastState.getTilt(),
        lastState.getRotation(), lastState.getExtra());
    newState = stateStore.clamp(newState);
    startTransitionWithDuration(newState, duration);
    return newState.getZoom();
  }

  public final float zoomAroundPoint(float delta, float px, float py, int duration) {
    Viewport lastState = currentState;
    targetZoom = lastState.getZoom() + delta;
    // DelayedMove resolves the focus point against the projection on its first step, not here.
    startTransition(new DelayedMove(lastState, stateStore, delta, px, py, duration), null);
    // The return value is bounded to [2, MAX_ZOOM] while targetZoom is not; zoom 20 plus delta 3
    // returns 21 but stores 23.
    return Math.max(Math.min(lastState.getZoom() + delta, MAX_ZOOM), 2.0f);
  }

  /**
   * Transitions the current state to a new state.
   */
  public final void transitionTo(TileEntry to, int width, int height) {
    // width is the duration in ms for near moves and height for far moves; 0 means jump at once
    // and -1 means compute a duration.
    TileEntry from = currentAnimation;
    // An unchanged target only re-announces the current viewport to the listener.
    if (!pendingReset && from.equals(to)) {
      if (viewportListener != null) {
        viewportListener.onViewportChanged(currentState);
      }
      return;
    }
    if (pendingReset) {
      width = height = 0;
    }
    pendingReset = false;
    Viewport state = currentState;
    Viewport target = to.getViewport().relativeTo(state);
    targetZoom = target.getZoom();

    float deltaZoom = Math.abs(target.getZoom() - state.getZoom());
    // World units per pixel at the average of both zoom levels
    int scale = (1 << 30) >> Math.min(Math.round((state.getZoom() + target.getZoom()) * 0.5f), 30);
    float dist = target.getCenter().distance(state.getCenter());
    float timeStep = dist / scale;
    // Near when the center distance is at most maxStep scale units; at average zoom 10 that is 6 ×
    // 2^20 = 6291456.
    boolean nearZoom = timeStep <= maxStep;
    if (nearZoom) {
      if (width == 0) {
        startTransition(to, null);
        return;
      } else {
        if (width == -1) {
          // Scale duration to zoom
          width = (int) (700 * (1.5f + 0.75f * Math.min(deltaZoom, 8) / 8));
        }
        TileEntry newAnim = new Animation2(state, to, width, true, 0);
        startTransition(newAnim, null);
        return;
      }
    } else {
      if (height == 0) {
        startTransition(to, null);
        return;
      }
      float pxH = 1 << 30;
      if (height == -1) {
        // Cap maximum transition time at 2.5 seconds
        height = (int) (700 * (1.4f + (timeStep - maxStep) / (pxH / scale - maxStep) * 4.1f));
        height = (int) (Math.min(height, 2500) * speedScale);
      }
      // Equals dist^2.39 / 2^58.71, growing faster than the distance; passed to Animation2 as its
      // extra interpolation value, and this path also records the target as pendingState.
      float slide = (float) Math.pow(2, Math.log(dist) * INV_LOG2 * 2.39 - 58.71);
      Animation2 newAnim = new Animation2(state, to, height, false, slide);
      startTransition(newAnim, target);
    }
  }

  private static float normalizeDegrees(float degrees) {
    // Each pass removes one full turn, so the number of passes grows with the angle's size.
    while (degrees >= 360.0) {
      degrees = (float) (degrees - 360.0);
    }
    while (degrees < 0.0) {
      degrees = (float) (degrees + 360.0);
    }
    return degrees;
  }

  /**
   * TileEntry that represents a scroll whose velocity decays over time.
   */
  public static final class Scroll extends AbstractTileEntry {
    /**
     * Shared with the controller, so each scroll step is clamped by the same bounds.
     */
    private final IndexedEntry stateStore;

    private float velocityX;
    private float velocityY;
    private long lastTime;

    public Scroll(Viewport state, IndexedEntry stateStore) {
      super(state);
      this.stateStore = stateStore;
    }

    public synchronized void setVelocity(float vx, float vy) {
      // Velocity is stored negated and scaled by 0.001, then multiplied by the decayed travel in
      // step.
      velocityX = -vx * 0.001f;
      velocityY = -vy * 0.001f;
      // Restarting the clock means the next step measures time from the latest velocity update.
      lastTime = SystemClock.uptimeMillis();
    }

    @Override
    public TileEntry step(Projection2 projection) {
      float dx, dy;
      long stamp = SystemClock.uptimeMillis();
      synchronized (this) {
        long delta = stamp - lastTime;
        lastTime = stamp;

        // Decay the velocity exponentially with the elapsed time
        final float exp = 0.006f;
        // Over a 16 ms frame dv is about 0.9085 and travel about 15.25, the integral of the
        // decaying velocity over that span, so the distance covered doesn't depend on frame rate.
        float dv = (float) Math.exp(-delta * exp);
        float travel = (1 - dv) / exp;
        dx = velocityX * travel;
        dy = travel * velocityY;

        velocityX = velocityX * dv;
        velocityY = velocityY * dv;
        // Both axes must drop below 0.15 before the scroll stops; one fast axis keeps both
        // running.
        if (Math.abs(velocityX) < 0.15f && Math.abs(velocityY) < 0.15f) {
          velocityX = 0;
          velocityY = 0;
        }
      }
      // computeScrollState reads the projection's center, so this relies on getZoom having set the
      // projection to the previous viewport.
      viewport = stateStore.clamp(computeScrollState(viewport, projection, dx, dy));
      if ((velocityX != 0) || (velocityY != 0)) {
        return this;
      }
      // The plain viewport ends the animation in getZoom.
      return viewport;
    }

    @Override
    public int getStatus() {
      if ((velocityX == 0) && (velocityY == 0)) {
        return 0;
      }
      return 2;
    }
  }

  /**
   * Applies residual motion from a fling.
   */
  public static final class Fling extends AbstractTileEntry {
    private final IndexedEntry stateStore;

    private volatile boolean active;
    private float velocityX;
    private float velocityY;
    private float pendingZoom;
    private float pendingRotate;
    private float focusX;
    private float focusY;
    /**
     * One array is reused: each applyDelta overwrites it, so callers must read it before the next
     * call.
     */
    private final float[] result = new float[2];

    public Fling(Viewport from, IndexedEntry stateStore) {
      super(from);
      this.stateStore = stateStore;
    }

    public synchronized float[] applyDelta(
        float zoom, float rotate, float px, float py, float vx, float vy) {
      pendingZoom += zoom;
      pendingRotate += rotate;
      velocityX += vx;
      velocityY += vy;
      // The focus moves only for zoom or rotate deltas; a pure velocity update keeps the last
      // focus.
      if (zoom != 0 || rotate != 0) {
        focusX = px;
        focusY = py;
      }
      active = true;
      // Reports the result of applying all pending motion now: zoom bounded to [2, MAX_ZOOM] and
      // rotation wrapped into [0, 360).
      result[0] = Math.max(Math.min(viewport.getZoom() + pendingZoom, getMaxZoom()), 2.0f);
      result[1] = wrapDegrees(viewport.getRotation() + pendingRotate);
      return result;
    }

    @Override
    public TileEntry step(Projection2 projection) {
      float dx, dy;
      float fx, fy;
      float dz, dr;
      synchronized (this) {
        fx = focusX;
        fy = focusY;
        dx = velocityX;
        dy = velocityY;

        // Make the zoom ease-out
        dz = pendingZoom;
        // A step applies the smaller of the remainder and 100 times its cube: 0.5 is applied
        // whole, while 0.05 applies 0.0125 and leaves 0.0375, so small remainders tail off.
        if (pendingZoom < 0) {
          dz = Math.max(dz, pendingZoom * pendingZoom * pendingZoom * 100);
        } else {
          dz = Math.min(dz, pendingZoom * pendingZoom * pendingZoom * 100);
        }
        dr = pendingRotate;
        // Rotation eases the same way with 0.1 times the square: a pending 5 degrees applies 2.5
        // and leaves 2.5, and 10 or more degrees apply whole.
        if (pendingRotate < 0) {
          dr = Math.max(dr, pendingRotate * pendingRotate * -0.1f);
        } else {
          dr = Math.min(dr, pendingRotate * pendingRotate * 0.1f);
        }
        pendingZoom = pendingZoom - dz;
        pendingRotate = pendingRotate - dr;
        // Velocity is applied once per applyDelta and not carried over.
        velocityX = 0;
        velocityY = 0;

        // Stop once the remaining motion is negligible.
        if (Math.abs(dz) < 0.001 && Math.abs(dr) < 0.001 && dx == 0 && dy == 0) {
          active = false;
          return viewport;
        }
      }

      boolean doScroll = (dx != 0) || (dy != 0);
      boolean doRotate = dr != 0;
      boolean doZoom = dz != 0;

      if (doScroll) {
        viewport = computeScrollState(viewport, projection, dx, dy);
        // Updating the projection lets the rotation's screenToMap and center lookup see the
        // scrolled viewport.
        if (doRotate || doZoom) {
          projection.setViewport(viewport);
        }
      }

      if (doRotate) {
        // Rotate about the map point under the focus position
        MapPoint3 m = projection.screenToMap(fx, fy);
        // The rotation pivots on the map point under the focus and takes its center from the
        // projection, not from viewport.
        viewport = computeRotatedState(projection, stateStore, m, dr);
        if (doZoom) {
          projection.setViewport(viewport);
        }
      }

      if (doZoom) {
        viewport = computePanState(viewport, projection, stateStore, dz, fx, fy);
      }

      // Returns itself until a step finds nothing above the thresholds.
      return this;
    }

    @Override
    public int getStatus() {
      if (active) {
        return 2;
      } else {
        return 0;
      }
    }
  }

  /**
   * Zooms about a screen point, animating over the given duration.
   */
  public static final class DelayedMove extends AbstractTileEntry {
    private final IndexedEntry stateStore;
    private final float zoomDelta;
    private final float focusX;
    private final float focusY;
    private final int duration;
    private final long startTime;
    private AnimatedEntry current;

    public DelayedMove(Viewport base, IndexedEntry cache, float delta, float x, float y,
        int duration) {
      super(base);
      stateStore = cache;
      zoomDelta = delta;
      focusX = x;
      focusY = y;
      this.duration = duration;
      startTime = SystemClock.uptimeMillis();
    }

    @Override
    public TileEntry step(Projection2 view) {
      // viewport is never reassigned here, so the target comes from the base state and the
      // projection at this frame.
      Viewport target = computePanState(viewport, view, stateStore, zoomDelta, focusX, focusY);
      int delta = (int) (SystemClock.uptimeMillis() - startTime);
      // The Animation2 gets only the remaining time; with 300 ms requested and 40 elapsed it runs
      // 260 ms, and a nonpositive remainder is bounded to 0 so the target is returned at once. Its
      // returned entry replaces this one.
      current = new Animation2(viewport, target, duration - delta, true, 0);
      return current.step(view);
    }

    @Override
    public int getStatus() {
      AnimatedEntry entry = current;
      return entry == null ? 0 : entry.getStatus();
    }
  }

  public static Viewport computeScrollState(
      Viewport state, Projection2 proj, float dx, float dy) {
    // Converts pixels to world units; screen y grows downward, so dy is negated.
    float mpx = proj.getUnitsPerPixel();
    dx *= mpx;
    dy *= -mpx;
    // Compensate for the tilt of the camera
    float coslat = (float) Math.cos(proj.getTilt() * 0.017453292f);
    dy /= coslat;
    MapPoint3 right = proj.getRightVector();
    MapPoint3 up = proj.getUpVector();
    // The two-argument constructor drops the z component, keeping motion on the ground plane.
    right = new MapPoint3(right.getXCoord(), right.getYCoord());
    up = new MapPoint3(up.getXCoord(), up.getYCoord());

    MapPoint3.scaleToLength(right, dx, right);
    MapPoint3.scaleToLength(up, dy, up);

    // The projection's center is used, not state's, so the projection must already reflect state.
    MapPoint3 center = proj.getCenterPoint();
    float zoom = state.getZoom();
    int z = center.getZCoord();
    center = center.plus(right);
    MapPoint3.addInto(center, up, center);
    // The altitude is restored after the addition, and the new viewport's extra value is 0.
    center.setZ(z);
    return new Viewport(center, zoom, state.getTilt(), state.getRotation(), 0);
  }

  public static Viewport computeRotatedState(
      Projection2 proj, IndexedEntry cache, MapPoint3 axis, float dr) {
    MapPoint3 center = proj.getCenterPoint();
    int mx = center.getXCoord() - axis.getXCoord();
    int my = center.getYCoord() - axis.getYCoord();
    // Rotates the center about axis by -dr degrees; with dr 90 an offset of (100, 0) becomes (0,
    // -100), truncated to int.
    float theta = (float) (-dr * Math.PI / 180.0f);
    float stheta = (float) Math.sin(theta);
    float ctheta = (float) Math.cos(theta);
    int nmx = (int) (mx * ctheta - my * stheta + axis.getXCoord());
    int nmy = (int) (my * ctheta + mx * stheta + axis.getYCoord());
    MapPoint3 ncenter = new MapPoint3(nmx, nmy);
    // The new rotation is the projection's rotation plus dr, wrapped into [0, 360).
    dr = normalizeDegrees(proj.getRotation() + dr);
    float zoom = proj.getZoom();
    float pitch = proj.getTilt();
    return cache.clamp(new Viewport(ncenter, zoom, pitch, dr, 0));
  }

  public static Viewport computePanState(Viewport currentState, Projection2 proj,
      IndexedEntry cache, float zoomDelta, float px, float py) {
    // Focus offset from the screen center: the camera scrolls onto the focus, zooms, then scrolls
    // back by the same pixels at the new scale, so the focused map point keeps its screen
    // position.
    px -= proj.getWidth() / 2.0f;
    py -= proj.getHeight() / 2.0f;
    currentState = computeScrollState(currentState, proj, px, py);
    currentState = cache.clamp(currentState);
    Viewport newState = new Viewport(currentState.getCenter(),
        Math.min(MAX_ZOOM, currentState.getZoom() + zoomDelta), currentState.getTilt(),
        currentState.getRotation(), 0.0f);
    // The projection is left set to the zoomed state, which the second scroll needs for its units
    // per pixel.
    proj.setViewport(newState);
    return computeScrollState(newState, proj, -px, -py);
  }

  /**
   * Eased transition from a start viewport to a target entry.
   */
  public static final class Animation2 extends AbstractTileEntry {
    private final long startTime;
    private final int duration;
    private final Viewport startViewport;
    private final Clock timeSource = Clock.getInstance();

    private int status = 0;
    private TileEntry target;
    private float extra;

    /**
     * Initializes the animation.
     *
     * @param startViewport the starting viewport
     * @param endAnim the final animation target
     * @param duration the duration of the transition (ms)
     * @param stationary whether to ignore the extra interpolation parameter
     * @param extra extra parameter passed to the interpolation
     */
    public Animation2(Viewport startViewport, TileEntry endAnim, int duration,
        boolean stationary, float extra) {
      super(startViewport);
      this.startViewport = startViewport;
      this.target = endAnim;
      startTime = Clock.now();
      // Identical start and target viewports give a duration of 0, so the first step returns the
      // target.
      if (startViewport.equals(target.getViewport())) {
        this.duration = 0;
      } else {
        this.duration = Math.max(0, duration);
      }
      if (stationary) {
        this.extra = 0;
      } else {
        this.extra = extra;
      }
    }

    @Override
    public int getStatus() {
      return status;
    }


    @Override
    public TileEntry step(Projection2 proj) {
      long stamp = Clock.now();
      float alpha;
      if (duration == 0) {
        alpha = 1;
      } else {
        // alpha grows linearly from 0 at creation to 1 after duration milliseconds.
        alpha = (stamp - startTime) / (float) duration;
      }
      int newStatus = 0;
      // A target that is itself animated keeps stepping, and its status is folded into this one.
      if (target instanceof AnimatedEntry) {
        AnimatedEntry holder = (AnimatedEntry) target;
        target = holder.step(proj);
        newStatus |= holder.getStatus();
      }
      if (alpha >= 1) {
        status = newStatus;
        // Hands over the target, which may still be animated, so its motion continues in the
        // controller.
        return target;
      } else {
        // Cosine ease-in-out
        float half = 0.5f;
        // Maps linear progress to a cosine ease: 0.25 becomes about 0.146 and 0.5 stays 0.5.
        alpha = 1.0f - ((float) Math.cos(alpha * Math.PI) + 1.0f) * half;
        viewport = Viewport.interpolate(
            startViewport,
            target.getViewport().relativeTo(startViewport),
            alpha,
            extra);
        status = newStatus | 2;
        return this;
      }
    }
  }
}

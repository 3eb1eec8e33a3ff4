package com.google.android.m4b.maps.overlay;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.m4b.maps.config.DeviceConfig;
import com.google.android.m4b.maps.gesture.GestureMath;
import com.google.android.m4b.maps.gesture.MultiTouchDetector;
import com.google.android.m4b.maps.gesture.RotateGesture;
import com.google.android.m4b.maps.gesture.ScaleGesture;
import com.google.android.m4b.maps.gesture.ZoomGesture;
import com.google.android.m4b.maps.util.DisplayUtil;

/**
 * Gesture detector for map gestures. Translates touch events into gestures and
 * notifies a gesture target so it can perform the gesture.
 */
public final class MapGestureListener extends GestureDetector.SimpleOnGestureListener
    implements MultiTouchDetector.Listener {
  /** Target that can perform gestures. */
  public interface GestureTarget {
    /** Pans by the given distances. */
    void panBy(float distanceX, float distanceY);

    /** Returns true if the touch event is taken by an overlay. */
    boolean isTouchOnOverlay(MotionEvent event);

    /**
     * For double tap gestures, let a view consume the gesture instead of the map.
     *
     * @param x x offset in view coordinates
     * @param y y offset in view coordinates
     * @return true if the gesture is consumed
     */
    boolean consumeDoubleTap(float x, float y);

    /**
     * Signals a tap and hold gesture occurred.
     *
     * @param x x offset in view coordinates
     * @param y y offset in view coordinates
     */
    void onLongPressAt(float x, float y);

    /**
     * Signals a screen touch occurred.
     *
     * @param x x offset in view coordinates
     * @param y y offset in view coordinates
     */
    void onTouchDown(float x, float y);

    /**
     * Signals a tap up occurred.
     *
     * @param x x offset in view coordinates
     * @param y y offset in view coordinates
     */
    boolean onTapUp(float x, float y);

    /** Signals the end of a gesture event. */
    void endGesture();

    /** width of view in device pixels */
    int getWidth();

    /** height of view in device pixels */
    int getHeight();

    /** Fires a tap event. */
    void onTapAt(float x, float y);

    /** Obtain the CameraController that provides viewport control. */
    CameraController getMapController();
  }

  /** The options for gestures to be supported by this class. */
  public static final class GestureOptions {
    /**
     * Every gesture starts enabled except tilt; the setters below change these flags on the shared
     * instance.
     */
    public boolean panEnabled = true;
    public boolean zoomEnabled = true;
    public boolean tiltEnabled = false;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    public boolean longPressEnabled = true;
    public boolean tapEnabled = true;
  }

  public enum GestureState {
    NONE, IN_PROGRESS, ZOOM, ROTATE
  }

  /**
   * Scale factors between ZOOM_SNAP and its inverse count as no zoom when the gesture asks to
   * snap, e.g. 0.999 to about 1.001, or 0.997 to about 1.003 with the coarse setting.
   */
  private static final float ZOOM_SNAP =
      DeviceConfig.coarseZoomSnap ? 0.997F : 0.999F;
  private static final float INVERSE_ZOOM_SNAP = 1.0f / ZOOM_SNAP;

  /**
   * Used to turn a scale factor into zoom levels with log base 2, so a factor of 2 is one level.
   */
  private static final double LN_2 = Math.log(2);

  private final float moveSlop;
  private final float zoomSlop;
  private final GestureTarget controller;
  private GestureOptions options;
  private MotionEvent downEvent;
  private float lastX;
  private float lastY;
  /**
   * NONE until a double tap is left to the map, IN_PROGRESS after it, and ZOOM once the drag after
   * the second tap passes zoomSlop.
   */
  private GestureState gestureState = GestureState.NONE;

  public MapGestureListener(GestureTarget controller) {
    this.controller = controller;
    options = new GestureOptions();
    moveSlop = DisplayUtil.toPixels(20);
    zoomSlop = DisplayUtil.toPixels(20);
  }

  /**
   * Re-enable zooming, if it had been disabled.
   */
  public void setZoomEnabled(boolean enabled) {
    options.zoomEnabled = enabled;
  }

  /**
   * Set scale enabled flag, used to block scaling.
   */
  public void setScaleEnabled(boolean enabled) {
    options.scaleEnabled = enabled;
  }

  /**
   * Set rotate enabled flag, used to block rotation.
   */
  public void setRotateEnabled(boolean enabled) {
    options.rotateEnabled = enabled;
  }

  @Override
  public boolean onScale(ScaleGesture gesture) {
    if (options.scaleEnabled) {
      controller.getMapController().zoomBy(gesture.getAmount(), 0);
      return true;
    }
    return false;
  }

  @Override
  public boolean onDoubleTap(MotionEvent motion) {
    // Any running gesture is ended first. If the target consumes the tap, the state stays
    // unchanged and no drag is tracked.
    controller.endGesture();
    if (!controller.consumeDoubleTap(motion.getX(), motion.getY())) {
      gestureState = GestureState.IN_PROGRESS;
      // The second tap's down event anchors the drag-zoom handled in onDoubleTapEvent.
      downEvent = motion;
      lastX = motion.getX();
      lastY = motion.getY();
      return false;
    }
    return true;
  }

  /**
   * Handles the events of a double tap: releasing the second tap zooms in around it,
   * dragging vertically after the second tap zooms by the drag distance.
   */
  @Override
  public boolean onDoubleTapEvent(MotionEvent motionEvent) {
    controller.endGesture();

    // Releasing without having dragged past the slop zooms in one level around the release point
    // over 330. Any release clears the tracked tap.
    if (downEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
      if (options.zoomEnabled && gestureState == GestureState.IN_PROGRESS) {
        final float touchX = motionEvent.getX();
        final float touchY = motionEvent.getY();
        controller.getMapController().zoomAroundPoint(1.0f, touchX, touchY, 330);
        downEvent = null;
        gestureState = GestureState.NONE;
        return true;
      }
      downEvent = null;
      gestureState = GestureState.NONE;
    }

    if (downEvent != null && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
      // These deltas are measured from the previous move event, not from the second tap.
      final float dy = motionEvent.getY() - lastY;
      final float dx = motionEvent.getX() - lastX;

      // While only small per-event moves arrive, events are swallowed until the total vertical
      // distance from the second tap exceeds zoomSlop.
      if (gestureState == GestureState.IN_PROGRESS
          && Math.abs(dy) < moveSlop && Math.abs(dx) < moveSlop) {
        // Switch to zooming once the vertical drag exceeds the zoom slop.
        Math.round(Math.abs(downEvent.getX() - motionEvent.getX()));
        if (Math.round(Math.abs(downEvent.getY() - motionEvent.getY())) > zoomSlop
            && options.zoomEnabled) {
          gestureState = GestureState.ZOOM;
        } else {
          return true;
        }
      }

      if (gestureState == GestureState.ZOOM && options.zoomEnabled) {
        // A drag over the full view height changes zoom by 6 levels, e.g. height 1200 and dy 100
        // give 0.5, with the sign of dy.
        final float div = dy / controller.getHeight() * 6.0f;
        controller.getMapController().zoomByAnimated(div, 0);
        downEvent.getX();
        downEvent.getY();
      } else if (gestureState == GestureState.ROTATE && options.rotateEnabled) {
        // Rotation is measured around the view center as the angle between the previous and the
        // current pointer, converted to degrees.
        final float x = (float) controller.getWidth() * 0.5F;
        final float y = (float) controller.getHeight() * 0.5F;
        final float initialRads = GestureMath.angle(x, y, lastX, lastY);
        final float curRads =
            GestureMath.angle(x, y, motionEvent.getX(), motionEvent.getY());
        controller.getMapController().scrollAndRotate(
            x, y, (float) ((double) ((curRads - initialRads) * 180.0f) / Math.PI));
      }
      // Updated after every handled move, so the next deltas are per event.
      lastX = motionEvent.getX();
      lastY = motionEvent.getY();
      return true;
    }
    return false;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    // Touch-down is reported only when no double-tap drag is being tracked.
    if (gestureState == GestureState.NONE) {
      controller.onTouchDown(e.getX(), e.getY());
    }
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // onSingleTapUp also calls the target's onTapUp, so a fling only proceeds when the release is
    // not taken as a tap.
    if (options.panEnabled && !onSingleTapUp(e2)) {
      controller.getMapController().flingBy(velocityX, velocityY);
      controller.endGesture();
    }
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    // Suppressed while a double-tap drag is tracked.
    if ((downEvent == null) && options.longPressEnabled) {
      controller.onLongPressAt(e.getX(), e.getY());
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // Let an overlay consume the gesture first.
    if (controller.isTouchOnOverlay(e2)) {
      return true;
    }

    if (options.panEnabled) {
      // The camera and the target get the same distances. GestureDetector gives them as previous
      // minus current position.
      controller.getMapController().scrollBy(distanceX, distanceY);
      controller.panBy(distanceX, distanceY);
      controller.endGesture();
    }
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    // Runs only after GestureDetector rules out a double tap. The event counts as handled even
    // when taps are disabled.
    if (options.tapEnabled) {
      controller.endGesture();
      controller.onTapAt(e.getX(), e.getY());
    }
    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return controller.onTapUp(e.getX(), e.getY());
  }

  /**
   * Return flag if zoom is enabled.
   */
  public boolean isZoomEnabled() {
    return options.zoomEnabled;
  }

  /**
   * Return flag if scale is enabled.
   */
  public boolean isScaleEnabled() {
    return options.scaleEnabled;
  }

  /**
   * Return flag if rotate is enabled.
   */
  public boolean isRotateEnabled() {
    return options.rotateEnabled;
  }

  @Override
  public boolean onZoom(ZoomGesture gesture) {
    if (options.zoomEnabled) {
      float delta = 0;

      // A zoom-out gesture always moves out one level over 330, ignoring the focus and the scale
      // factor.
      if (gesture.isZoomOut()) {
        // zoom out
        controller.getMapController().zoomByAnimated(-1f, 330);
        controller.getWidth();
        controller.getHeight();
      } else {
        // For example, a factor of 2.0 gives +1 and 0.5 gives -1.
        delta = (float) (Math.log(gesture.getScaleFactor()) / LN_2);
        final float focusX = gesture.getFocusX();
        final float focusY = gesture.getFocusY();

        // Ignore scale factors close to 1.
        if (gesture.shouldSnap() && gesture.getScaleFactor() > ZOOM_SNAP
            && gesture.getScaleFactor() < INVERSE_ZOOM_SNAP) {
          delta = 0;
        }

        controller.getMapController().scrollHorizontal(delta, focusX, focusY);
      }
    }
    return true;
  }

  @Override
  public boolean onRotate(RotateGesture gesture) {
    if (options.rotateEnabled) {
      // The view size is passed to the gesture before its angle is read.
      gesture.setViewSize(controller.getWidth(), controller.getHeight());
      // 57.295776 is 180/π, converting the angle from radians to degrees.
      final float degrees = gesture.getAngle() * 57.295776F;
      final float focusX = gesture.getFocusX();
      final float focusY = gesture.getFocusY();

      controller.getMapController().scrollAndRotate(focusX, focusY, degrees);
      return true;
    }
    return false;
  }

  public void setPanEnabled(boolean enabled) {
    options.panEnabled = enabled;
  }

  public boolean isPanEnabled() {
    return options.panEnabled;
  }
}

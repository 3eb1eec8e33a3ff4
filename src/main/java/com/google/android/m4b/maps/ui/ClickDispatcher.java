/*
 * Collects objects that need releasing and releases them together. It also routes ground overlay,
 * polygon and polyline clicks to the listener of each kind that was set last. Each click method
 * calls its listener if one is set and records on the ActionTracker whether a listener was
 * present. A RemoteException from the listener is rethrown as RuntimeRemoteException. Only the
 * listener setters check the thread that ThreadChecker guards; the click and releasable methods
 * make no thread check.
 */
package com.google.android.m4b.maps.ui;

import android.os.RemoteException;

import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.remote.GroundOverlayClickListener;
import com.google.android.m4b.maps.remote.PolygonClickListener;
import com.google.android.m4b.maps.remote.PolylineClickListener;
import com.google.android.m4b.maps.util.ThreadChecker;

import java.util.HashSet;
import java.util.Set;

public final class ClickDispatcher {
  /** Interface for things that the dispatcher should manage to release. */
  public interface Releasable {
    void release();
  }

  private final ThreadChecker threadChecker;
  /**
   * A HashSet, so adding the same Releasable twice keeps one entry and release() is called on it
   * once; membership follows the objects' equals and hashCode.
   */
  private final Set<Releasable> releasables = new HashSet<Releasable>();
  private final ActionTracker tracker;
  private GroundOverlayClickListener groundOverlayClickListener;
  private PolygonClickListener polygonClickListener;
  private PolylineClickListener polylineClickListener;

  public ClickDispatcher(ThreadChecker threadChecker, ActionTracker tracker) {
    this.threadChecker = threadChecker;
    this.tracker = tracker;
  }

  public final void addReleasable(Releasable drawable) {
    releasables.add(drawable);
  }

  public final void removeReleasable(Releasable drawable) {
    releasables.remove(drawable);
  }

  /**
   * Calls release() on every registered object, then empties the set so a second call does
   * nothing. A release() that adds or removes entries during the loop may make the HashSet
   * iterator throw ConcurrentModificationException.
   */
  public final void releaseAll() {
    for (Releasable drawable : releasables) {
      drawable.release();
    }
    releasables.clear();
  }

  public final void setGroundOverlayClickListener(GroundOverlayClickListener groundOverlayClickListener) {
    threadChecker.checkThread();
    this.groundOverlayClickListener = groundOverlayClickListener;
  }

  public final void setPolygonClickListener(PolygonClickListener polygonClickListener) {
    threadChecker.checkThread();
    this.polygonClickListener = polygonClickListener;
  }

  public final void setPolylineClickListener(PolylineClickListener polylineClickListener) {
    threadChecker.checkThread();
    this.polylineClickListener = polylineClickListener;
  }

  /**
   * The action is recorded only after the listener returns, so a listener that throws leaves no
   * WITH_LISTENER record; onPolygonClick and onPolylineClick follow the same order.
   */
  public final void onGroundOverlayClick(GroundOverlay groundOverlay) {
    try {
      if (groundOverlayClickListener != null) {
        groundOverlayClickListener.onGroundOverlayClick(groundOverlay);
        tracker.record(ActionTracker.Action.GROUND_OVERLAY_CLICK_WITH_LISTENER);
      } else {
        tracker.record(ActionTracker.Action.GROUND_OVERLAY_CLICK_WITHOUT_LISTENER);
      }
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public final void onPolygonClick(Polygon polygon) {
    try {
      if (polygonClickListener != null) {
        polygonClickListener.onPolygonClick(polygon);
        tracker.record(ActionTracker.Action.POLYGON_CLICK_WITH_LISTENER);
      } else {
        tracker.record(ActionTracker.Action.POLYGON_CLICK_WITHOUT_LISTENER);
      }
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public final void onPolylineClick(Polyline polyline) {
    try {
      if (polylineClickListener != null) {
        polylineClickListener.onPolylineClick(polyline);
        tracker.record(ActionTracker.Action.POLYLINE_CLICK_WITH_LISTENER);
      } else {
        tracker.record(ActionTracker.Action.POLYLINE_CLICK_WITHOUT_LISTENER);
      }
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }
}

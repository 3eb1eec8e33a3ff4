/*
 * Creates markers, pairs each with a delegate from the MarkerHost, and keeps those pairs in the
 * delegates map. The removal, clear, visibility, info-window state and drag methods all consult
 * that map. Marker clicks, drags and info-window clicks, long clicks and closes go to the
 * listeners set through the setters; each outcome is recorded on the ActionTracker, and a
 * RemoteException is rethrown as RuntimeRemoteException. A marker click that no listener consumes
 * opens the info window and may select the marker through SelectionClearer. addMarker, clear and
 * the listener setters must run on the thread ThreadChecker guards.
 */
package com.google.android.m4b.maps.ui;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.RemoteException;
import android.view.View;

import com.google.android.m4b.maps.base.Preconditions;
import com.google.android.m4b.maps.collect.MapFactory;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.remote.InfoWindowClickListener;
import com.google.android.m4b.maps.remote.InfoWindowCloseListener;
import com.google.android.m4b.maps.remote.InfoWindowLongClickListener;
import com.google.android.m4b.maps.remote.MarkerClickListener;
import com.google.android.m4b.maps.remote.MarkerDragListener;
import com.google.android.m4b.maps.remote.MarkerSet;
import com.google.android.m4b.maps.util.Log2;
import com.google.android.m4b.maps.util.ThreadChecker;

import java.util.List;
import java.util.Map;

/**
 * Keeps track of the markers on the map and dispatches their events to the registered listeners.
 */
public class MarkerManager {
  /** Host of markers. */
  public interface MarkerHost {
    MapMarker.Delegate createDelegate(MapMarker marker);

    List<MapMarker> getMarkers();
  }

  private static final String TAG = "as";
  private final MarkerHost host;
  private final ThreadChecker threadChecker;
  private final ActionTracker tracker;
  private final ShapeNode shapeNode;
  private final SelectionClearer selectionClearer;
  private final MapViewDelegate mapView;
  private final Resources resources;
  private final MapConfig config;
  private final boolean suppressSelection;

  private MarkerSet markerSet;
  /**
   * Only ever incremented, and only by addMarker, so ids are not reused after a marker is removed
   * or the manager is cleared.
   */
  private int nextId = 0;
  private MarkerClickListener markerClickListener;
  private MarkerDragListener markerDragListener;
  private InfoWindowClickListener infoWindowClickListener;
  private InfoWindowLongClickListener infoWindowLongClickListener;
  private InfoWindowCloseListener infoWindowCloseListener;
  /**
   * Registry of live markers: addMarker adds an entry and removeMarker or clear drops it, and
   * getDelegate returns null for markers not in it.
   */
  private final Map<MapMarker, MapMarker.Delegate> delegates = MapFactory.newMap();

  public MarkerManager(MarkerHost host,
      MarkerSet markerSet, ShapeNode shapeNode, ThreadChecker threadChecker, ActionTracker tracker,
      SelectionClearer selectionClearer, MapViewDelegate mapView, boolean suppressSelection,
      MapConfig config, Resources resources) {
    this.host = host;
    this.markerSet = markerSet;
    this.shapeNode = shapeNode;
    this.threadChecker = threadChecker;
    this.tracker = tracker;
    this.selectionClearer = selectionClearer;
    this.mapView = mapView;
    this.suppressSelection = suppressSelection;
    this.config = config;
    this.resources = resources;
  }

  public final MapMarker addMarker(MarkerOptions options) {
    threadChecker.checkThread();
    // Checked before an id is taken, so rejected options leave nextId unchanged.
    Preconditions.checkArgument(options.getPosition() != null, "no position in marker options");
    // The id comes from nextId before it is incremented, so the first marker is "m0" and the
    // second "m1". nextId is bumped before createDelegate runs, so an id is used up even if
    // delegate creation throws.
    String id = String.format("m%d", nextId);
    MapMarker marker =
        new MapMarker(id, options, this, shapeNode, threadChecker, tracker, resources);
    nextId++;
    MapMarker.Delegate delegate = host.createDelegate(marker);
    // The delegate is attached and told of the add before the pair goes into delegates, so if
    // createDelegate or onAdd throws, the marker is never registered.
    marker.setDelegate(delegate);
    delegate.onAdd();
    delegates.put(marker, delegate);
    return marker;
  }

  /**
   * Expects a marker that was added here and not yet removed, since it reads the delegate straight
   * from the map.
   */
  public final boolean isInfoWindowShown(MapMarker marker) {
    return delegates.get(marker).isShown();
  }

  public final MapMarker.Delegate getDelegate(MapMarker marker) {
    MapMarker.Delegate delegate = delegates.get(marker);
    if (delegate == null) {
      if (Log2.isLoggable(TAG, 6)) {
        String.valueOf(marker).length();
      }
      return null;
    }
    return delegate;
  }

  /**
   * Drag events go nowhere when no drag listener is set. Otherwise the marker's delegate must pass
   * checkReady before the listener hears of the drag; drag and endDrag work the same way.
   */
  public final void startDrag(MapMarker marker) {
    if (markerDragListener != null) {
      try {
        MapMarker.Delegate delegate = delegates.get(marker);
        delegate.checkReady();
        markerDragListener.onMarkerDragStart(marker);
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
  }

  public final void endDrag(MapMarker marker) {
    if (markerDragListener != null) {
      try {
        MapMarker.Delegate delegate = delegates.get(marker);
        delegate.checkReady();
        markerDragListener.onMarkerDragEnd(marker);
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
  }

  public final void drag(MapMarker marker) {
    if (markerDragListener != null) {
      try {
        MapMarker.Delegate delegate = delegates.get(marker);
        delegate.checkReady();
        markerDragListener.onMarkerDrag(marker);
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
  }

  /**
   * Returns true only when a listener consumed the click. A listener returning true records
   * MARKER_CLICK_WITH_INTERRUPTING_LISTENER and returns at once, with no info window and no
   * selection. Returning false records MARKER_CLICK_WITH_LISTENER and falls through to both.
   */
  public final boolean onMarkerClick(MapMarker marker) {
    try {
      if (markerClickListener != null) {
        if (markerClickListener.onMarkerClick(marker)) {
          tracker.record(ActionTracker.Action.MARKER_CLICK_WITH_INTERRUPTING_LISTENER);
          return true;
        }
        tracker.record(ActionTracker.Action.MARKER_CLICK_WITH_LISTENER);
      } else {
        tracker.record(ActionTracker.Action.MARKER_CLICK_WITHOUT_LISTENER);
      }
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
    marker.showInfoWindow();
    if (!suppressSelection) {
      // With one marker on the host this is false; with two or more it is true.
      boolean multipleMarkers = host.getMarkers().size() > 1;
      selectionClearer.select(true, true, marker, multipleMarkers);
    }
    return false;
  }

  public final void onInfoWindowClick(MapMarker marker) {
    if (infoWindowClickListener != null) {
      try {
        // Recorded before the listener runs, unlike the marker click, so the action is counted
        // even if the listener throws; the long-click and close handlers follow the same order.
        tracker.record(ActionTracker.Action.MARKER_INFO_WINDOW_CLICK_WITH_LISTENER);
        infoWindowClickListener.onInfoWindowClick(marker);
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    } else {
      tracker.record(ActionTracker.Action.MARKER_INFO_WINDOW_CLICK_WITHOUT_LISTENER);
    }
  }

  public final void onInfoWindowLongClick(MapMarker marker) {
    if (infoWindowLongClickListener != null) {
      try {
        tracker.record(ActionTracker.Action.MARKER_INFO_WINDOW_LONG_CLICK_WITH_LISTENER);
        infoWindowLongClickListener.onInfoWindowLongClick(marker);
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    } else {
      tracker.record(ActionTracker.Action.MARKER_INFO_WINDOW_LONG_CLICK_WITHOUT_LISTENER);
    }
  }

  public final void onInfoWindowClose(MapMarker marker) {
    if (infoWindowCloseListener != null) {
      try {
        tracker.record(ActionTracker.Action.MARKER_INFO_WINDOW_CLOSE_WITH_LISTENER);
        infoWindowCloseListener.onInfoWindowClose(marker);
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    } else {
      tracker.record(ActionTracker.Action.MARKER_INFO_WINDOW_CLOSE_WITHOUT_LISTENER);
    }
  }

  public final MarkerSet getMarkerSet() {
    return markerSet;
  }

  public final void removeMarker(MapMarker marker) {
    // Deselection comes first and runs even for a marker that is not registered; such a marker
    // then returns without onRemove.
    selectionClearer.deselect(marker);
    MapMarker.Delegate delegate = delegates.get(marker);
    if (delegate == null) {
      if (Log2.isLoggable(TAG, 6)) {
        String.valueOf(marker).length();
      }
      return;
    }
    delegate.onRemove();
    delegates.remove(marker);
  }

  /**
   * Destroys every registered marker and then empties the registry in one step, without calling
   * deselect or the delegates' onRemove here.
   */
  public final void clear() {
    threadChecker.checkThread();
    for (MapMarker marker : delegates.keySet()) {
      marker.destroy();
    }
    delegates.clear();
  }

  public final void setMarkerClickListener(MarkerClickListener markerClickListener) {
    threadChecker.checkThread();
    this.markerClickListener = markerClickListener;
  }

  public final void setMarkerDragListener(MarkerDragListener markerDragListener) {
    threadChecker.checkThread();
    this.markerDragListener = markerDragListener;
  }

  public final void setInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener) {
    threadChecker.checkThread();
    this.infoWindowClickListener = infoWindowClickListener;
  }

  public final void setInfoWindowLongClickListener(
      InfoWindowLongClickListener infoWindowLongClickListener) {
    threadChecker.checkThread();
    this.infoWindowLongClickListener = infoWindowLongClickListener;
  }

  public final void setInfoWindowCloseListener(
      InfoWindowCloseListener infoWindowCloseListener) {
    threadChecker.checkThread();
    this.infoWindowCloseListener = infoWindowCloseListener;
  }

  /**
   * Only registered markers are affected, and no thread check is made here.
   */
  public final void setMarkersVisible(boolean visible) {
    for (MapMarker marker : delegates.keySet()) {
      marker.setDisplayed(visible);
    }
  }

  /**
   * Projects the marker position to view pixels with the current camera and tests it against the
   * half-open box [0, width) by [0, height). With a 1080-pixel-wide view, x = 1079 is on screen
   * and x = 1080 is not.
   */
  public final boolean isMarkerOnScreen(MapMarker marker) {
    Point p = mapView.getUiSettings().getCameraProjection().toScreenLocation(marker.getPosition());
    // This local View shadows the mapView field, so the field is reached through this.
    View mapView = this.mapView.getMapView();
    return p.x >= 0 && p.x < mapView.getWidth() && p.y >= 0 && p.y < mapView.getHeight();
  }
}

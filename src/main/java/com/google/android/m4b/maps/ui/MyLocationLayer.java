/*
 * Connects a location source to the map's location overlay, the camera and a Listener, driven by
 * two flags: enabled, which starts true, and activated, which starts false. The overlay shows the
 * location and gets this object as its callback only while both flags are true. activate starts
 * the current LocationSource with this object as callback and replays the last fix. Each new fix
 * goes to the Listener, a copy goes to the optional LocationListener, and the fix becomes
 * lastLocation. A my-location button click moves the camera to that fix and, with accessibility
 * on, announces a place name found near it.
 */
package com.google.android.m4b.maps.ui;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.RemoteException;
import android.view.View;

import app.support.text.strings.TextBuilder;

import com.google.android.m4b.maps.R;
import com.google.android.m4b.maps.base.Preconditions;
import com.google.android.m4b.maps.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.dynamic.ObjectWrapper;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.remote.ILocationCallback;
import com.google.android.m4b.maps.remote.LocationListener;
import com.google.android.m4b.maps.remote.LocationSource;
import com.google.android.m4b.maps.remote.MyLocationButtonListener;
import com.google.android.m4b.maps.util.TileSource;

/**
 * My location layer.
 *
 * Handles clicks on the "my location" button and passes location updates on to the listener.
 */
public final class MyLocationLayer extends ILocationCallback.Stub implements View.OnClickListener {
  /** Listener class for user location events. */
  public interface Listener {
    /**
     * Called when location tracking is activated.
     */
    void onActivated();

    /**
     * Called when the location changes.
     *
     * @param location The user's location
     */
    void onLocationChanged(Location location);

    /**
     * Called when location tracking is deactivated.
     */
    void onDeactivated();
  }

  private final Context context;
  private final MapCamera mapCamera;
  private final LocationOverlay locationOverlay;
  private final Listener listener;
  private final TileSource tileSource;
  /**
   * Fallback source: setLocationSource(null) restores it, and isUsingDefaultSource tests for it by
   * identity.
   */
  private final LocationSource defaultLocationSource;
  private LocationSource locationSource;
  private final Resources resources;
  private LocationListener locationListener;
  private Location lastLocation;
  private boolean enabled;
  private boolean activated;
  private final ActionTracker tracker;
  private MyLocationButtonListener myLocationButtonListener;

  public MyLocationLayer(Context context, Resources resources, MapCamera mapCamera,
      LocationOverlay locationOverlay, Listener listener, LocationSource locationSource,
      ActionTracker tracker, TileSource tileSource) {
    this.context = Preconditions.checkNotNull(context);
    this.resources = Preconditions.checkNotNull(resources);
    this.mapCamera = Preconditions.checkNotNull(mapCamera);
    this.locationOverlay = Preconditions.checkNotNull(locationOverlay);
    this.listener = Preconditions.checkNotNull(listener);
    this.defaultLocationSource = Preconditions.checkNotNull(locationSource);
    this.locationSource = Preconditions.checkNotNull(locationSource);
    this.tracker = Preconditions.checkNotNull(tracker);
    enabled = true;
    this.tileSource = tileSource;
  }

  private void updateLayer() {
    boolean enabled = this.enabled && activated;
    locationOverlay.setMyLocationEnabled(enabled);
    // The callback is cleared whenever the layer is off, so the overlay stops calling back into
    // this object.
    locationOverlay.setLocationCallback(enabled ? this : null);
  }

  public void setFollowMode(boolean followMode) {
    // Acts only while enabled and activated. Follow mode hides the overlay's location but keeps
    // the source running and leaves activated unchanged. The Listener is still told onDeactivated,
    // and leaving follow mode tells it onActivated.
    if (enabled && activated) {
      locationOverlay.setMyLocationEnabled(!followMode);
      if (followMode) {
        listener.onDeactivated();
      } else {
        listener.onActivated();
      }
    }
  }

  public boolean isActivated() {
    return activated;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void onClick(View view) {
    tracker.track(ActionTracker.Action.MY_LOCATION_BUTTON_CLICK);
    // A button listener that returns true consumes the click before the activated check, so it
    // works even when the layer is not activated. Otherwise an unactivated layer fails the
    // checkState below.
    if (myLocationButtonListener != null) {
      boolean consumed;
      try {
        consumed = myLocationButtonListener.onMyLocationButtonClick();
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
      if (consumed) {
        return;
      }
    }
    Preconditions.checkState(activated, "MyLocation layer not enabled");
    // With no fix yet, the click neither moves the camera nor announces anything.
    if (lastLocation != null) {
      LatLng latlng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
      float zoom = computeZoom(latlng, lastLocation.getAccuracy());
      CameraPosition position =
          CameraPosition.builder(mapCamera.getCameraPosition()).target(latlng).zoom(zoom).build();
      mapCamera.animateCamera(position, -1);
    }

    if (AccessibilityHelper.isEnabled(context)) {
      if (lastLocation == null) {
        return;
      }
      LatLng latlng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
      float zoom = computeZoom(latlng, lastLocation.getAccuracy());
      // The zoom is recomputed from the same inputs as the camera move, and the search runs
      // through tileSource. Its callback announces the localized your-location label, ": " and the
      // first result's title on the clicked view, and stays silent when there are no results.
      SearchRequest request = new SearchRequest(latlng, zoom);

      request.setCallback(new SearchRequest.Callback() {
        @Override
        public void onSearchComplete(SearchRequest request) {
          if (request.getResultCount() > 0) {
            SearchRequest.Result result = request.getResult(0);
            String prefix = String.valueOf(resources.getString(R.string.maps_YOUR_LOCATION));
            String name = result.getTitle();
            String text =
                TextBuilder.concat(
                    new StringBuilder(TextBuilder.capacityFor(name, prefix.length() + 2)),
                    prefix, ": ", name);
            AccessibilityHelper.announce(view, text);
          }
        }
      });
      tileSource.submit(request);
    }
  }

  public void setEnabled(boolean enable) {
    if (enabled == enable) {
      return;
    }
    enabled = enable;
    updateLayer();
  }

  @Override
  public void onLocationChanged(IObjectWrapper locationChangedCallback) {
    onLocationChanged((Location) ObjectWrapper.unwrap(locationChangedCallback));
  }

  /**
   * Stops location tracking.
   */
  public void deactivate() {
    if (!activated) {
      return;
    }
    // The flag is cleared and the overlay turned off before the source is stopped. The Listener is
    // told last, so a RemoteException from deactivate skips onDeactivated.
    activated = false;
    updateLayer();
    try {
      locationSource.deactivate();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
    listener.onDeactivated();
  }

  @Override
  public void onLocationChanged(Location location) {
    listener.onLocationChanged(location);
    if (locationListener != null) {
      try {
        // The remote listener gets a copy made with the Location copy constructor, while the
        // Listener received the original. lastLocation is stored only after both calls return, so
        // a throwing remote listener leaves the previous fix in place.
        Location copy = new Location(location);
        locationListener.onLocationChanged(ObjectWrapper.wrap(copy));
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
    lastLocation = location;
  }

  @Deprecated
  public void setLocationListener(LocationListener locationListener) {
    this.locationListener = locationListener;
  }

  /**
   * Gets the last location.
   */
  @Deprecated
  public Location getLastLocation() {
    Preconditions.checkState(activated, "MyLocation layer not enabled");
    return lastLocation;
  }

  /** Sets {@link MyLocationButtonListener}. */
  public void setMyLocationButtonListener(MyLocationButtonListener myLocationButtonListener) {
    this.myLocationButtonListener = myLocationButtonListener;
  }

  /**
   * Computes a zoom level where we show a circle of the size of the accuracy of the location.
   */
  private float computeZoom(LatLng latlng, float accuracy) {
    // Example: 50 m accuracy is padded to 100 m. A current zoom of 8 becomes 15, and if the bounds
    // fit at 16.2 the result is min(15, 16.2) = 15; a current zoom of 17 would give 16.2 instead.
    // So the result is never above the current zoom, or above 15 when the current zoom is 10 or
    // less.
    float currentZoom = mapCamera.getCameraPosition().zoom;
    // Add some padding to the accuracy.
    double paddedAccuracy = accuracy * 2.0;
    // If the current zoom is 10 or less, use 15 instead.
    if (currentZoom <= 10) {
      currentZoom = 15;
    }

    float targetZoom = mapCamera.getCameraPosition(
        CameraUtil.boundsFor(latlng, 0.5, 0.5, CameraUtil.toRadius(paddedAccuracy),
            CameraUtil.toRadius(latlng, paddedAccuracy))).zoom;
    // A zoom of -1 from getCameraPosition makes the method fall back to the current, possibly
    // raised, zoom.
    return targetZoom == -1f ? currentZoom : Math.min(currentZoom, targetZoom);
  }

  public void activate() {
    if (activated) {
      return;
    }
    // In order: the flag is set, the Listener is told, the source starts with this object as
    // callback and the overlay is switched on. Last, any stored fix is replayed through
    // onLocationChanged so the Listener sees a position without waiting for the source.
    activated = true;
    listener.onActivated();
    try {
      locationSource.activate(this);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
    updateLayer();
    if (lastLocation != null) {
      this.onLocationChanged(lastLocation);
    }
  }

  /** Sets {@link LocationSource}. */
  public void setLocationSource(LocationSource locationSource) {
    // While activated, the old source is stopped before the swap and the new one started after it.
    // When not activated only the reference changes, and activate later starts whichever source is
    // current. Passing null selects defaultLocationSource.
    if (activated) {
      try {
        this.locationSource.deactivate();
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
    if (locationSource == null) {
      locationSource = defaultLocationSource;
    }
    this.locationSource = locationSource;
    if (activated) {
      try {
        locationSource.activate(this);
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
  }

  public boolean isUsingDefaultSource() {
    return locationSource == defaultLocationSource;
  }

  public static Resources getResources(MyLocationLayer myLocationLayer) {
    return myLocationLayer.resources;
  }
}

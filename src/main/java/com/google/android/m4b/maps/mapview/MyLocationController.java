/*
 * Shows the user's position by keeping a MyLocationOverlay on the host. onShow creates the overlay
 * on first use, sets its dot size and opacities from resources, and adds it on every call. onHide
 * removes it but keeps the instance for reuse. onLocationChanged turns each Location into a
 * LocationState, gives it to the overlay and invalidates the host, so it relies on onShow having
 * run first.
 */
package com.google.android.m4b.maps.mapview;

import android.content.res.Resources;
import android.location.Location;

import com.google.android.m4b.maps.R;
import com.google.android.m4b.maps.base.Checks;
import com.google.android.m4b.maps.geometry.LocationState;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.overlay.MyLocationOverlay;
import com.google.android.m4b.maps.ui.MyLocationModel;

/**
 * A controller for {@link MyLocationModel}.
 *
 */
public final class MyLocationController implements MyLocationModel.Renderer {
  private final MapHost host;
  private MyLocationOverlay overlay;
  private final Resources resources;

  public MyLocationController(MapHost host) {
    this.host = Checks.checkNotNull(host);
    this.resources = host.getResources();
  }

  @Override
  public void onLocationChanged(Location location) {
    MapPoint3 mapPoint = MapPoint3.fromDegrees(
        location.getLatitude(), location.getLongitude());
    LocationState state = new LocationState(mapPoint, location.getBearing(),
        (int) location.getAccuracy());
    state.setMapPoint(mapPoint);
    state.setHasBearing(location.hasBearing());
    overlay.setLocation(state);
    host.invalidate(true, true);
  }

  @Override
  public void onHide() {
    host.removeOverlay(overlay);
  }

  @Override
  public void onShow() {
    if (overlay == null) {
      overlay = host.createMyLocationOverlay(true);
      overlay.setBubbleLayout(
          resources.getDimension(R.dimen.maps_vm_mylocation_dot_size),
          resources.getInteger(R.integer.maps_vm_mylocation_dot_opaque_percent),
          resources.getInteger(R.integer.maps_vm_mylocation_chevron_opaque_percent));
    }
    host.addOverlay(overlay);
  }
}

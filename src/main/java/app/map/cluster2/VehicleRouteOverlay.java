/*
 * Draws geodesic lines from vehicles to the points their event statuses head to. The colour
 * depends on the vehicle group's status: transporting, or en route/dispatched. drawAllLines
 * rebuilds everything: it removes the polylines it tracks, then walks the fleet and adds one line
 * per qualifying event status. The show flags and includePartnerVehicles are read on each redraw,
 * so a change takes effect on the next drawAllLines or setLinesVisible(true).
 */
package app.map.cluster2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torreren.mobile.R;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.vehicles.EventStatus;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Used to draw lines between responders/transports and their destinations
 */

public class VehicleRouteOverlay extends BaseMapOverlay
{
  /**
   * Every polyline this overlay added, kept so clearLines can remove them from the map.
   */
  public List<Polyline> polylines = new ArrayList<>();

  public Fleet fleet;

  // Parameters
  public boolean showResponderLines;
  public boolean showTransportLines;
  public boolean includePartnerVehicles;
  public float lineWidth;
  public int responderColor, transportColor;

  public VehicleRouteOverlay(@NonNull GoogleMap map, @NonNull Fleet fleet, @NonNull Context context)
  {
    super(map);

    this.fleet = fleet;

    Resources resources = context.getResources();
    // Width and colours are read once from resources when the overlay is built.
    lineWidth = resources.getDimension(R.dimen.map_responder_transport_line_width);
    responderColor = resources.getColor(R.color.line_responder);
    transportColor = resources.getColor(R.color.line_transport);
  }

  public final void drawLine(LatLng point1, LatLng point2, int color)
  {
    Polyline l = map.addPolyline(new PolylineOptions()
      .add(point1, point2)
      .color(color)
      .geodesic(true)
      .width(lineWidth)
    );
    // Tracking the new line is what lets the next clear or redraw remove it.
    polylines.add(l);
  }

  public final void clearLines()
  {
    for (Polyline p : polylines) {
      p.remove();
    }
    polylines.clear();
  }

  /**
   * Hiding deletes the lines rather than making them invisible, and showing redraws them from the
   * current fleet state.
   */
  public void setLinesVisible(boolean visible)
  {
    if (visible) {
      drawAllLines();
    } else {
      clearLines();
    }
  }

  public void drawAllLines()
  {
    clearLines();
    // The lines are already cleared, so with both kinds switched off the map is left with no route
    // lines.
    if (!showResponderLines && !showTransportLines) return;

    Iterator<Vehicle> it = fleet.getAllVehiclesIterator(includePartnerVehicles);
    while (it.hasNext()) {
      Vehicle vehicle = it.next();

      // The status name comes from the vehicle's parent group, so all vehicles in one group take
      // the same branch; a null or empty name skips the vehicle.
      String event = vehicle.getParentGroup().getCommonStatusName();
      if (TextUtils.isEmpty(event)) continue;

      // Each event status can add its own line, so a transporting vehicle with three statuses can
      // get three lines from the same start.
      for (EventStatus es : vehicle.getEventStatuses()) {
        MapPoint start, dest;
        // Any other status name matches no case and draws nothing.
        switch (event) {
          case "transporting":
            if (showTransportLines) {
              start = vehicle.getMapPoint();
              dest = new MapPoint(es.getHeadingToLat(), es.getHeadingToLon());

              // A line is drawn only when both ends pass MapPoint.isValid.
              if (MapPoint.isValid(start) && MapPoint.isValid(dest)) {
                drawLine(new LatLng(start.getLatitude(), start.getLongitude()),
                  new LatLng(dest.getLatitude(), dest.getLongitude()), transportColor);
              }
            }
            break;
          case "enroute":
          // Both statuses share the responder colour and flag.
          case "dispatched":
            if (showResponderLines) {
              // TODO: Show every event for vehicle??
              start = vehicle.getMapPoint();
              dest = new MapPoint(es.getHeadingToLat(), es.getHeadingToLon());

              if (MapPoint.isValid(start) && MapPoint.isValid(dest)) {
                drawLine(new LatLng(start.getLatitude(), start.getLongitude()),
                  new LatLng(dest.getLatitude(), dest.getLongitude()), responderColor);
              }
            }
            break;
        }
      }
    }
  }
}

/*
 * Fetches weather alerts on a timer and draws them as polygons or, when too many are in view, as
 * enclosing circles. Tapping the map inside any drawn shape opens a list of those alerts.
 * setEnabled starts or stops the repeating request, and each response is stored and passed to
 * refreshOverlays. refreshOverlays clears the drawn shapes and redraws the stored alerts that fall
 * near the visible region. circleAlerts and polygonAlerts pair each drawn shape with its alert,
 * and both clearing and tap hit-testing read these lists.
 */
package app.map.cluster2;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.Circle;
import com.google.android.m4b.maps.model.CircleOptions;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.Polygon;
import com.google.android.m4b.maps.model.PolygonOptions;
import com.pelrilio.fe_android_fleet_library.networking.requests.WeatherAlertsResponse;

import app.fleet.request.service.WeatherAlertsRequest;
import app.map.info.FleetMapFragment;
import app.map.info.FleetMapFragment.MapInfoHostCallback;
import app.map.info.WeatherAlertsFragment;
import app.net.chain.ChainableCallback;
import app.request.PeriodicTask;
import app.session.FleetSession;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WeatherAlertOverlay extends BaseMapOverlay
{
  /**
   * Each drawn shape is paired with the alert it came from, so a tap can recover the alert and
   * clearing can remove the shape.
   */
  public List<Pair<Circle, WeatherAlertsResponse.WeatherAlert>> circleAlerts = new ArrayList<>();
  public List<Pair<Polygon, WeatherAlertsResponse.WeatherAlert>> polygonAlerts = new ArrayList<>();
  public LatLngBounds visibleBounds = null;
  public float lastZoom = -1;

  public MapInfoCallback infoCallback;
  public FleetSession serviceHub;

  public WeatherAlertsRequest alertRequest;
  public WeatherAlertsResponse alertsResponse;
  public PeriodicTask refreshTimer;
  public boolean enabled;

  public GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener()
  {
    @Override
    public void onMapClick(LatLng point)
    {
      // Loop through all circles/polygons and check point
      // Show a list of all alerts at this location
      ArrayList<WeatherAlertsResponse.WeatherAlert> list = new ArrayList<>();
      // Reused output array: distanceBetween writes the distance in metres into results[0].
      float[] results = new float[1];

      for (Pair<Circle, WeatherAlertsResponse.WeatherAlert> item : circleAlerts) {
        LatLng center = item.first.getCenter();
        double radius = item.first.getRadius();
        Location.distanceBetween(point.latitude, point.longitude,
            center.latitude, center.longitude, results);
        // Only a tap strictly inside the radius counts; a point exactly on the edge does not.
        if (results[0] < radius) {
          list.add(item.second);
        }
      }

      for (Pair<Polygon, WeatherAlertsResponse.WeatherAlert> item : polygonAlerts) {
        if (AppUtils.isPointInPolygon(item.first.getPoints(), point)) {
          list.add(item.second);
        }
      }

      // A tap that hits no shape does nothing.
      if (list.size() > 0) {
        // Bring up weather alerts fragment if found
        FleetMapFragment mapFragment = ((MapInfoHostCallback) infoCallback).host;
        mapFragment.updateMapPadding(true);
        mapFragment.cameraController.animateTo(point);
        // Existing overlays are cleared before the new fragment is shown, and the matching alerts
        // reach it as a parcelable response keyed by the class name.
        mapFragment.clearOverlayStack();
        WeatherAlertsResponse response = new WeatherAlertsResponse(list);
        Bundle bundle = new Bundle();
        bundle.putParcelable(WeatherAlertsResponse.class.getName(), response);
        Fragment fragment = new WeatherAlertsFragment();
        fragment.setArguments(bundle);
        mapFragment.showOverlay(fragment, "MapInfoOverlayWeatherFragment");
      }
    }
  };

  public WeatherAlertOverlay(@NonNull GoogleMap map, @NonNull FleetSession serviceHub,
                             @NonNull MapInfoCallback cb)
  {
    super(map);
    this.serviceHub = serviceHub;
    this.infoCallback = cb;

    // Registering replaces any earlier map click listener on this map.
    map.setOnMapClickListener(mapClickListener);
  }

  /**
   * Removes every drawn shape from the map and empties both lists, so tap testing finds nothing
   * until the next refresh.
   */
  public final void clearOverlays()
  {
    for (Pair<Polygon, WeatherAlertsResponse.WeatherAlert> item : polygonAlerts) {
      item.first.remove();
    }
    polygonAlerts.clear();

    for (Pair<Circle, WeatherAlertsResponse.WeatherAlert> item : circleAlerts) {
      item.first.remove();
    }
    circleAlerts.clear();
  }

  public void setEnabled(boolean enabled)
  {
    // Requests start only when both the argument and the enabled field are true; any other
    // combination stops the timer and clears the shapes.
    if (enabled && this.enabled) {
      // A non-null alertRequest means a timer from an earlier call exists, so that timer is
      // stopped before a new one replaces it.
      if (alertRequest != null) {
        // Always reset to send request right away
        refreshTimer.stop();
      }
      // Send a new request and start a timer to re-send
      alertRequest = new WeatherAlertsRequest(serviceHub.controller.config);

      // Chaining responseCallback last sends each reply into alertsResponse and a redraw.
      alertRequest.alertsCallback.chainResponseCallbackLast(responseCallback, null);
      // The task repeats every 15 minutes, which is 900000 ms.
      refreshTimer = new PeriodicTask(alertRequest, TimeUnit.MINUTES.toMillis(15));
      refreshTimer.start();

    } else {
      // The timer is stopped only when a request exists; the stored request and the shapes are
      // dropped, but alertsResponse is kept.
      if (alertRequest != null) {
        refreshTimer.stop();
        alertRequest = null;
      }
      clearOverlays();
    }
  }

  // App side of Weather Alert Request

  public ChainableCallback<WeatherAlertsResponse> responseCallback =
    new ChainableCallback<WeatherAlertsResponse>()
    {
      @Override
      public void _onResponse(WeatherAlertsResponse response)
      {
        // The latest response replaces the stored one before the redraw.
        alertsResponse = response;
        refreshOverlays();
      }

      @Override
      public void _onError(Exception error)
      {
      }
    };

  // App side of Weather Alert Overlay Drawing

  public final void refreshOverlays()
  {
    // Shapes are cleared first, so a disabled overlay, or one with no response yet, ends with
    // nothing drawn.
    clearOverlays();

    if (!enabled || alertsResponse == null) {
      return;
    }

    visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
    // Tests use the bounds AppUtils.expandBounds returns for the visible region; its centre
    // catches polygons that enclose the whole view without a vertex inside it.
    LatLngBounds bounds = AppUtils.expandBounds(visibleBounds);
    LatLng boundsCenter = bounds.getCenter();

    // Prepare for drawing

    ArrayList<Pair<List<LatLng>, WeatherAlertsResponse.WeatherAlert>> toDraw = new ArrayList<>();

    for (WeatherAlertsResponse.WeatherAlert alert : alertsResponse.alerts) {
      for (List<LatLng> polygon : alert.polygons) {

        boolean draw = false; // Draw if poly intersects with screen or centre is inside polygon
        // One vertex inside the bounds is enough, but a polygon that crosses the view with no
        // vertex inside and does not cover the centre is skipped.
        for (LatLng point : polygon) {
          if (bounds.contains(point)) {
            draw = true;
            break;
          }
        }
        if (!draw) {
          draw = AppUtils.isPointInPolygon(polygon, boundsCenter);
        }

        if (draw) {
          // An alert with several qualifying polygons adds one entry per polygon.
          toDraw.add(new Pair(polygon, alert));
        }
      }
    }

    int polyTotal = toDraw.size();
    // At 201 polygon entries or more, each alert is drawn as one circle instead; at 200 or fewer,
    // the polygons themselves are drawn.
    boolean drawCircles = polyTotal > 200; // Only draw polygons if there are a few alerts
    if (drawCircles) {
      // Draw circles

      for (WeatherAlertsResponse.WeatherAlert alert : alertsResponse.alerts) {

        boolean draw = false;
        // Circle selection tests alert.latlngs rather than the polygons, and only by vertices
        // inside the bounds; the centre check is not used here.
        for (LatLng point : alert.latlngs) {
          if (bounds.contains(point)) {
            draw = true;
            break;
          }
        }

        if (draw) {
          // Draw

          EnclosingCircle ef  = new EnclosingCircle();
          int len = alert.latlngs.size();
          EnclosingCircle.Point2[] arr = new EnclosingCircle.Point2[len];
          for(int i=0;i<alert.latlngs.size(); i++)
            arr[i] = ef.new Point2(alert.latlngs.get(i).latitude, alert.latlngs.get(i).longitude);

          // Points are built as (latitude, longitude), so the returned centre's x is latitude and
          // y is longitude, as the next lines use them.
          EnclosingCircle.Circle2 enclosingCircle = ef.findCircle(len, arr, 0, new EnclosingCircle.Point2[3]);

          CircleOptions circleOpts = new CircleOptions();
          circleOpts.center(new LatLng(enclosingCircle.center.x, enclosingCircle.center.y));
          // The radius comes back in degrees, and 111111 metres per degree scaled by the cosine of
          // the centre latitude gives metres; for example, 0.5 degrees at latitude 60 gives 0.5 ×
          // 111111 × 0.5 ≈ 27778 m.
          circleOpts.radius(enclosingCircle.radius  * 111111 *
              Math.cos(Math.toRadians(enclosingCircle.center.x)));    //in meters for latlon linearlization to m radius.

          circleOpts.fillColor(Color.parseColor("#10FF0000"));
          circleOpts.strokeColor(Color.parseColor("#AAFF0000"));
          circleOpts.strokeWidth(1.7f);

          Circle circle = map.addCircle(circleOpts);
          circleAlerts.add(new Pair(circle, alert));
        }
      }

    } else {
      // Draw polygons

      for (Pair<List<LatLng>, WeatherAlertsResponse.WeatherAlert> item : toDraw) {
        PolygonOptions polyOpts = new PolygonOptions();
        // Vertices are passed as they came in the response, and each drawn polygon is paired with
        // its alert for hit-testing.
        polyOpts.addAll(item.first);
        polyOpts.fillColor(Color.parseColor("#10FF0000"));
        polyOpts.strokeColor(Color.parseColor("#AAFF0000"));
        polyOpts.strokeWidth(2f);

        Polygon polygon = map.addPolygon(polyOpts);
        polygonAlerts.add(new Pair(polygon, item.second));
      }
    }
  }

  /**
   * Used to communicate with FleetMapFragment
   */

  public interface MapInfoCallback
  {
  }
}

/*
 * Volley error handler for a marker's weather request. It sets the marker's info text to an error
 * string from resources and re-shows the info window only if it is already open, so the new text
 * appears without opening a closed window.
 */
package app.map.cluster2;

import com.torreren.mobile.R;
import com.google.android.m4b.maps.model.Marker;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WeatherMarkerErrorListener implements Response.ErrorListener
{
  public final Marker marker;
  public final MarkerOverlay.MarkerInfo markerInfo;

  public WeatherMarkerErrorListener(MarkerOverlay.MarkerInfo markerInfo, Marker marker)
  {
    this.markerInfo = markerInfo;
    this.marker = marker;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    markerInfo.infoText = markerInfo.context.getString(R.string.no_weather_info_error);
    if (marker.isInfoWindowShown()) {
      marker.showInfoWindow();
    }
  }
}

/*
 * Volley success handler for a marker's weather request that turns a JSON observation into the
 * marker's info text. It reads place, conditions, temperature and wind from current_observation
 * and formats them with a string resource. If parsing fails, it sets a fallback string instead.
 */
package app.map.cluster2;

import com.torreren.mobile.R;
import com.google.android.m4b.maps.model.Marker;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherMarkerListener implements Response.Listener<JSONObject>
{
  public final Marker marker;
  public final MarkerOverlay.MarkerInfo markerInfo;

  public WeatherMarkerListener(MarkerOverlay.MarkerInfo markerInfo, Marker marker)
  {
    this.markerInfo = markerInfo;
    this.marker = marker;
  }

  @Override
  public void onResponse(JSONObject response)
  {
    try {
      // Any missing key or wrong type throws JSONException, which sends the whole result to the
      // fallback text.
      JSONObject observation = response.getJSONObject("current_observation");
      // Result display
      JSONObject display = observation.getJSONObject("display_location");
      // Place reads state then city, so state X and city Y give "X / Y".
      String place = display.getString("state") + " / " + display.getString("city");
      // Conditions
      String condition = observation.getString("weather");
      String wind = observation.getString("wind_string");
      // Degrees
      String temperature = observation.getString("temperature_string");
      markerInfo.infoText = markerInfo.context.getString(R.string.weather_format,
          place, condition, temperature, wind);
    } catch (JSONException e) {
      markerInfo.infoText = markerInfo.context.getString(R.string.no_weather_info);
      e.printStackTrace();
    } finally {
      // Update if needed
      if (marker.isInfoWindowShown()) {
        // Runs after both success and failure; re-showing an open window refreshes its text, while
        // a closed window stays closed.
        marker.showInfoWindow();
      }
    }
  }
}

/*
 * Supplies info window views for map markers. For markers listed in infoItems, getInfoWindow
 * returns null, so the map uses its default frame and asks getInfoContents, which shows cached
 * weather text or starts a lookup. Every other marker gets the inflated fake_info_window layout.
 */
package app.map.cluster2;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.torreren.mobile.R;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.Marker;

import java.util.List;

public class VehicleInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
  public Context context = null;
  public List<MarkerOverlay.MarkerInfo> infoItems;


  public VehicleInfoWindowAdapter(Context _context)
  {
    this.context = _context;
  }

  @Override
  public View getInfoContents(Marker marker)
  {
    for (MarkerOverlay.MarkerInfo info : infoItems)
    {
      if (info.marker.equals(marker))
      {
        View v;
        // Cached text is reused only while the marker stays at the position the text was fetched
        // for; otherwise a new lookup runs.
        if (info.infoText != null
            && info.position != null
            && info.position.equals(marker.getPosition()))
        {
          TextView text = new TextView(info.context);
          text.setText(info.infoText);
          v = text;
        }
        else
        {
          // request is queued as soon as the info window is opened
          double lat = marker.getPosition().latitude;
          double lon = marker.getPosition().longitude;

          // The weather host comes from the "weather_url" setting.
          String url = PreferenceManager.getDefaultSharedPreferences(info.context)
              .getString("weather_url", "https://api.wunderground.com/") + String.format(
              "api/YOUR_API_KEY/geolookup/conditions/q/%s,%s.json",
              lat,
              lon);

          // The position is recorded and the old text cleared before the request is queued on
          // info's request queue. Both the success and error listeners receive the same info and
          // marker.
          info.position = marker.getPosition();
          info.infoText = null;
          JsonObjectRequest request =
              new JsonObjectRequest(url, null, new WeatherMarkerListener(info, marker),
                  new WeatherMarkerErrorListener(info, marker));
          info.requestHandle.add(request);

          ProgressBar progress = new ProgressBar(info.context);
          v = progress;
        }

        return v;
      }
    }
    return null;
  }

  @Override
  public View getInfoWindow(Marker marker)
  {

    if(infoItems != null)
    {
      for(MarkerOverlay.MarkerInfo info : infoItems)
      {
        if (info.marker.equals(marker))
        {
          return null;
        }
      }
    }

    // context must be an Activity here, since its layout inflater builds the view.
    return ((Activity) context).getLayoutInflater()
        .inflate(R.layout.fake_info_window, null);
  }
}

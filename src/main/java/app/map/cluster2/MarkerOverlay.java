/*
 * Keeps a list of markers, each with its info text, position, request queue and context, and hands
 * that same list to the info window adapter so both read the same entries. Clearing removes every
 * marker from the map, empties the list and stops the overlay's request queue. The drag listener,
 * registered on the map in the constructor, hides the info window while a marker is dragged and
 * reopens it when a dragged marker is found in the list.
 */
package app.map.cluster2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

public class MarkerOverlay extends BaseMapOverlay
{
  /**
   * Per-marker record; infoText and position start null, and the weather listeners fill in
   * infoText later.
   */
  public static class MarkerInfo
  {
    public Marker marker;
    public final RequestQueue requestHandle;
    public String infoText = null;
    public LatLng position = null;

    public final Context context;

    public MarkerInfo(Marker marker, RequestQueue requestHandle, Context context)
    {
      this.context = context;
      this.marker = marker;
      this.requestHandle = requestHandle;
    }
  }

  public List<MarkerInfo> markers = new ArrayList<>();
  public RequestQueue requestQueue;

  public MarkerOverlay(@NonNull GoogleMap map, @NonNull VehicleInfoWindowAdapter infoWindowAdapter)
  {
    super(map);

    // Hook up the two
    infoWindowAdapter.infoItems = markers;
    // Registering replaces any drag listener set earlier on this map.
    map.setOnMarkerDragListener(dragListener);
  }

  public void clearMarkers()
  {
    // If there are any
    for (MarkerInfo item : markers) {
      item.marker.remove();
    }
    // The adapter holds this same list object, so clearing it here also empties what the adapter
    // reads.
    markers.clear();

    // Cancel any pending request
    if (requestQueue != null) {
      // Dropping the queue after stopping it lets repeated calls skip this step through the null
      // check.
      requestQueue.stop();
      requestQueue = null;
    }
  }

  public final GoogleMap.OnMarkerDragListener dragListener = new GoogleMap.OnMarkerDragListener()
  {
    @Override
    public void onMarkerDrag(Marker marker)
    {
    }

    @Override
    public void onMarkerDragStart(Marker marker)
    {
      marker.hideInfoWindow();
    }

    @Override
    public void onMarkerDragEnd(Marker dragged)
    {
      for (MarkerInfo mi : markers) {
        // Matching uses Marker.equals, and every list entry that matches is updated and has its
        // info window shown again.
        if (dragged.equals(mi.marker)) {
          mi.marker = dragged;
          dragged.showInfoWindow();
        }
      }
    }
  };
}

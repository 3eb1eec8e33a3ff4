/*
 * Moves the map camera: animateTo pans the stored map to a position with a newLatLng update, which
 * keeps the current zoom.
 */
package app.map.cluster2;

import androidx.annotation.NonNull;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;

/**
 * Used to control camera location
 */

public class CameraController extends BaseMapOverlay
{
  public CameraController(@NonNull GoogleMap map)
  {
    super(map);
  }

  public void animateTo(LatLng position)
  {
    // Any exception from the map is printed and swallowed, so callers never see a failed
    // animation.
    try {
      map.animateCamera(CameraUpdateFactory.newLatLng(position));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

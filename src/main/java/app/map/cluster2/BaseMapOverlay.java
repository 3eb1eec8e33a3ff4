/*
 * Base for map overlays, holding the GoogleMap that each subclass draws on or controls.
 */
package app.map.cluster2;

import androidx.annotation.NonNull;

import com.google.android.m4b.maps.GoogleMap;

public class BaseMapOverlay
{
  public GoogleMap map;

  public BaseMapOverlay(@NonNull GoogleMap map)
  {
    this.map = map;
  }
}

/*
 * Shows radar weather tiles through a tile overlay fed by RadarTileProvider, starting hidden with
 * the provider's cache-clearing task cancelled. setWeatherVisible shows the tiles only when
 * weatherEnabled is also true, and then schedules that task to run after five minutes. Hiding
 * cancels the task.
 */
package app.map.cluster2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.TileOverlay;
import com.google.android.m4b.maps.model.TileOverlayOptions;

/**
 * Overlay that displays weather information on top of the map
 */

public class WeatherTileOverlay extends BaseMapOverlay
{
  public RadarTileProvider tileProvider;
  public TileOverlay tileOverlay;
  public boolean weatherEnabled = false;

  public WeatherTileOverlay(@NonNull GoogleMap map, @NonNull Context context)
  {
    super(map);

    tileProvider = new RadarTileProvider(context);
    tileOverlay = map.addTileOverlay(new TileOverlayOptions()
      .tileProvider(tileProvider));
    tileOverlay.setVisible(false); // Start off as hidden
    // Stop the scheduled cache clearing
    tileProvider.handler.removeCallbacks(tileProvider.clearCacheTask);
  }

  public void setWeatherVisible(boolean visible)
  {
    // Asking to show tiles while weatherEnabled is false takes the hiding branch.
    if (visible && this.weatherEnabled) {
      tileOverlay.setVisible(true);
      // Reschedule the cache clearing in 5 minutes
      tileProvider.handler.removeCallbacks(tileProvider.clearCacheTask);
      // Because the pending task was removed first, repeated show calls restart the 300000 ms wait
      // rather than queueing extra clears.
      tileProvider.handler.postDelayed(tileProvider.clearCacheTask, 300000L);

    } else {
      tileOverlay.setVisible(false);
      tileProvider.handler.removeCallbacks(tileProvider.clearCacheTask);
    }
  }
}

/*
 * Subclasses the base map overlay, handing the map to its parent constructor.
 */
package app.map.cluster2;

import com.google.android.m4b.maps.GoogleMap;

import java.util.LinkedList;

public class ClusterOverlay extends BaseMapOverlay
{

  public ClusterOverlay(GoogleMap map)
  {
    super(map);
    new LinkedList<>();
  }
}

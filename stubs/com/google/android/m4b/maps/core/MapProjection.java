// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that tiles2/MapViewport uses.
package com.google.android.m4b.maps.core;

import android.graphics.Point;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.VisibleRegion;

public class MapProjection {
  public interface Delegate {
    LatLng pointToLatLng(Point a);
    Point latLngToPoint(LatLng a);
    VisibleRegion getVisibleRegion();
  }
}

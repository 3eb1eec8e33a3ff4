/*
 * Builds MapPoint3 values either from a proto's integer fields 1, 2 and 3, scaled by a
 * zoom-dependent unit, or from E6 latitude and longitude.
 */
package com.google.android.m4b.maps.cache;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.location.LatLngValue;
import com.google.android.m4b.maps.proto.GeoCoordinate;

/**
 * Class for generating map points from proto point message.
 *
 */
public final class PointReader {
  public static MapPoint3 decodeLatLng(GeoCoordinate point) {
    int zoom = point.getInt(3);
    int x = point.getInt(1);
    int y = point.getInt(2);

    // The shift applies after the subtraction, so unit is 2^(23 - zoom). At zoom 3, x 512 gives
    // 2^29 - 2^29 = 0.
    int unit = 1 << 30 - zoom - 7;
    return new MapPoint3(x * unit - (1 << 29), (1 << 29) - y * unit);
  }

  public static MapPoint3 decodeLatLng(LatLngValue point) {
    return MapPoint3.fromE6(point.getLatitudeE6(), point.getLongitudeE6());
  }
}

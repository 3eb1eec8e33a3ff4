// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the fused location API entry points.
package com.google.android.m4b.maps.activity;

import com.google.android.m4b.maps.api.ApiSpec;
import com.google.android.m4b.maps.api.GoogleApiClient2;

public class LocationServices {
  public static ApiSpec API;
  public static FusedLocationApi FUSED_LOCATION_API;
  public interface FusedLocationApi {
    void requestLocationUpdates(GoogleApiClient2 a, FeedRequest b, LocationListener c);
  }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a fused-location listener.
package com.google.android.m4b.maps.activity;

import android.location.Location;

public interface LocationListener {
  void onLocationChanged(Location a);
}

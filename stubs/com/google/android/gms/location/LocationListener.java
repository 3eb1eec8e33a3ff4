// Stand-in for Google Play services' location client (not the served library): the fused
// provider's listener. Only the members the app calls are here.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}

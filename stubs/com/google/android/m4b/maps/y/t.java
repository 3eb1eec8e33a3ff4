// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a remote map-tap listener.
package com.google.android.m4b.maps.y;

import android.os.RemoteException;
import com.google.android.m4b.maps.model.LatLng;

public interface t {
  void a(LatLng a) throws RemoteException;
}

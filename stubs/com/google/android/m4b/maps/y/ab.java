// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a remote POI-click listener.
package com.google.android.m4b.maps.y;

import android.os.RemoteException;
import com.google.android.m4b.maps.model.PointOfInterest;

public interface ab {
  void a(PointOfInterest a) throws RemoteException;
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the remote location listener.
package com.google.android.m4b.maps.remote;

import android.os.RemoteException;
import com.google.android.m4b.maps.dynamic.IObjectWrapper;

public interface ILocationListener {
  void onLocationChanged(IObjectWrapper a) throws RemoteException;
}

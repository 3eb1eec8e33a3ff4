// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a remote (binder) listener.
package com.google.android.m4b.maps.remote;

import android.os.RemoteException;

public interface LocationSource {
  void activate(ILocationCallback a) throws RemoteException;
  void deactivate() throws RemoteException;
}

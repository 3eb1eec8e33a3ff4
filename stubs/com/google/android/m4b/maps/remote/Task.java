// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a queued remote callback.
package com.google.android.m4b.maps.remote;

import android.os.RemoteException;

public interface Task {
  void run() throws RemoteException;
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a remote building listener.
package com.google.android.m4b.maps.remote;

import android.os.RemoteException;
import com.google.android.m4b.maps.ui.BuildingHandle;

public interface RemoteBuildingListener {
  void onChanged() throws RemoteException;
  void onChanged(BuildingHandle a) throws RemoteException;
}

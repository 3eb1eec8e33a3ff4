// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the remote location source and its binder stub.
package com.google.android.m4b.maps.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILocationSource extends IInterface {
  void activate(ILocationListener a) throws RemoteException;
  void deactivate() throws RemoteException;
  public abstract static class Stub extends Binder implements ILocationSource {
    public IBinder asBinder() { return this; }
  }
}

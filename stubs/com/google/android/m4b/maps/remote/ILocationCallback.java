// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the remote location callback and its binder stub.
package com.google.android.m4b.maps.remote;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import com.google.android.m4b.maps.dynamic.IObjectWrapper;

public interface ILocationCallback extends IInterface {
  void onLocationChanged(IObjectWrapper a);
  void onLocationChanged(Location a);
  public abstract static class Stub extends Binder implements ILocationCallback {
    public IBinder asBinder() { return this; }
  }
}

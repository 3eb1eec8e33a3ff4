// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the remote map-fragment interface and its binder stub.
package com.google.android.m4b.maps.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.m4b.maps.GoogleMapOptions;
import com.google.android.m4b.maps.dynamic.IObjectWrapper;

public interface IMapFragmentDelegate extends IInterface {
  void onResume() throws RemoteException;
  void onPause() throws RemoteException;
  void onStop() throws RemoteException;
  void onDestroy() throws RemoteException;
  void onLowMemory() throws RemoteException;
  IMapDelegate getMap() throws RemoteException;
  boolean isCreated() throws RemoteException;
  void onDelegateStart() throws RemoteException;
  void onSaveInstanceState(Bundle a) throws RemoteException;
  void onInflate(IObjectWrapper a, GoogleMapOptions b, Bundle c) throws RemoteException;
  void onCreateDelegate(Bundle a) throws RemoteException;
  void onCreate(Bundle a) throws RemoteException;
  IObjectWrapper onCreateView(IObjectWrapper a, IObjectWrapper b, Bundle c) throws RemoteException;
  void addMapReadyCallback(OnMapReadyCallback a) throws RemoteException;
  /**
   * Unlike a generated AIDL stub, this one has no asInterface and does not override onTransact, so
   * incoming binder calls never reach these methods.
   */
  public abstract static class Stub extends Binder implements IMapFragmentDelegate {
    public IBinder asBinder() { return this; }
  }
}

// Stand-in for the public API class of the bundled maps SDK (not in the tree).
package com.google.android.m4b.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
  public RuntimeRemoteException(RemoteException e) {
    super(e);
  }
}

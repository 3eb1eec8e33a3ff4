// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the remote account accessor interface and its binder stub.
package com.google.android.m4b.maps.j;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface p extends IInterface {
  Account a() throws RemoteException;
  public abstract static class a extends Binder implements p {
    public IBinder asBinder() { return this; }
    public static p a(IBinder a) { return null; }
  }
}

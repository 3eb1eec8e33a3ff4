/*
 * Defines a Binder callback through which the logging service reports the outcome of one log call,
 * with a receiving stub and a sending proxy. The proxy writes the interface token, a 0/1 presence
 * flag and, when present, the parceled Result, then sends transaction code 1 one-way so the sender
 * never waits for a reply. The stub checks the same token, reads the flag back, rebuilds the
 * Result or passes null, and hands it to onLogResult, which subclasses implement. Both sides must
 * agree on the token string and on code 1.
 */
package com.google.android.m4b.maps.clearcut;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.m4b.maps.api.Result;

public interface ClearcutCallbacks extends IInterface {
  void onLogResult(Result result) throws RemoteException;

  public static abstract class ClearcutCallbacksStub extends Binder
      implements ClearcutCallbacks {
    /**
     * Registering the descriptor lets queryLocalInterface on this binder return this same object,
     * so in-process callers skip the proxy.
     */
    public ClearcutCallbacksStub() {
      attachInterface(this, "com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        case INTERFACE_TRANSACTION:
          reply.writeString("com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
          return true;
        case LOGEVENT_METHOD:
          data.enforceInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
          Result status =
              0 == data.readInt() ? null : Result.CREATOR.createFromParcel(data);
          onLogResult(status);
          return true;
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    public static final class ClearcutCallbacksProxy
        implements ClearcutCallbacks {
      private IBinder remote;

      public ClearcutCallbacksProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public void onLogResult(Result result) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
          if (null == result) {
            data.writeInt(0);
          } else {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          // The reply parcel is null because FLAG_ONEWAY returns without waiting, so nothing could
          // be read back.
          remote.transact(LOGEVENT_METHOD, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }

      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }

    private static final int LOGEVENT_METHOD = 1;
  }
}

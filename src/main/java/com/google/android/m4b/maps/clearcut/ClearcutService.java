/*
 * Defines the Binder interface that sends one log event to the logging service together with a
 * callback for its result, with a stub for the receiving side and a proxy for the sending side.
 * asInterface picks the local object when the binder lives in this process and otherwise wraps it
 * in the proxy. The proxy writes the interface token, the callback's binder, a presence flag and
 * the event, then sends code 1 one-way. The stub reads them back in the same order, rebuilding the
 * callback and the event through LogEventParcelableCreator before calling log, so any change to
 * that order must be made on both sides.
 */
package com.google.android.m4b.maps.clearcut;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.m4b.maps.logevent.LogEventParcelable;
import com.google.android.m4b.maps.logevent.LogEventParcelableCreator;

public interface ClearcutService extends IInterface {
  void log(ClearcutCallbacks callback,
      LogEventParcelable log);

  public static abstract class ClearcutServiceStub extends Binder
      implements ClearcutService {
    public static ClearcutService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }

      IInterface iface = binder.queryLocalInterface(
              "com.google.android.gms.clearcut.internal.IClearcutLoggerService");
      // queryLocalInterface returns non-null only for an in-process binder registered under this
      // descriptor; the instanceof check guards against an object of another type under that name.
      if (iface != null && iface instanceof ClearcutService) {
        return (ClearcutService) iface;
      }

      return new ClearcutServiceProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        case INTERFACE_TRANSACTION:
          reply.writeString("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
          return true;
        case LOG_METHOD:
          data.enforceInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
          IBinder callbackBinder = data.readStrongBinder();
          LogEventParcelable log = null;
          ClearcutCallbacks callback;
          // A null callback binder reaches log as a null callback.
          if (callbackBinder == null) {
            callback = null;
          } else {
            IInterface callbackIface = callbackBinder.queryLocalInterface(
                    "com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
            // The same local-or-proxy choice as asInterface, made here for the callback binder.
            callback = callbackIface != null && callbackIface instanceof ClearcutCallbacks
                ? (ClearcutCallbacks) callbackIface
                : new ClearcutCallbacks.ClearcutCallbacksStub.ClearcutCallbacksProxy(callbackBinder);
          }
          // Read after the binder to match the proxy's write order; flag 0 means the sender passed
          // a null event.
          if (data.readInt() != 0) {
            log = LogEventParcelableCreator.parse(data);
          }
          log(callback, log);
          return true;
      }
    }

    public static final class ClearcutServiceProxy implements ClearcutService {
      private IBinder remote;

      public ClearcutServiceProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public void log(ClearcutCallbacks callback, LogEventParcelable log) {
        // Any Throwable, including the checked RemoteException from transact, is rethrown
        // unchanged, since log declares no checked exceptions.
        try {
          Parcel data = Parcel.obtain();
          try {
            data.writeInterfaceToken("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            if (null == log) {
              data.writeInt(0);
            } else {
              data.writeInt(1);
              log.writeToParcel(data, 0);
            }
            remote.transact(LOG_METHOD, data, null, FLAG_ONEWAY);
          } finally {
            data.recycle();
          }
        } catch (Throwable t) {
          // sneakyThrow itself throws, so the throw keyword only ends the method; the exception
          // raised is the original Throwable.
          throw sneakyThrow(t);
        }
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      // Rethrows the binder's checked exception without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so no ClassCastException occurs
        // and the original exception propagates as is.
        throw (T) thrown;
      }
    }

    private static final int LOG_METHOD = 1;
  }
}

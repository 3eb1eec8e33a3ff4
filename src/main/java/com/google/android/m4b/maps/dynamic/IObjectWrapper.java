/*
 * Binder interface with no methods of its own beyond asBinder, plus the usual Stub and Proxy pair.
 * asInterface returns the local Stub when the binder was registered in this process and otherwise
 * wraps the binder in a Proxy.
 */
package com.google.android.m4b.maps.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IObjectWrapper extends IInterface {

    public static class Stub extends Binder implements IObjectWrapper {

        public static final class Proxy implements IObjectWrapper {
            private IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public final IBinder asBinder() {
                return this.remote;
            }
        }

        public Stub() {
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * A null binder gives null, and a local interface of another type also falls back to a
         * Proxy.
         */
        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IObjectWrapper)) {
                return new Proxy(iBinder);
            }
            return (IObjectWrapper) queryLocalInterface;
        }

        /**
         * Only code 1598968902 is handled here, by writing the descriptor string to the reply;
         * every other code goes to Binder.onTransact.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString("com.google.android.gms.dynamic.IObjectWrapper");
            return true;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}

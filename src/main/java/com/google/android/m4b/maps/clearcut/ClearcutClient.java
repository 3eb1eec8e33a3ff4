/*
 * Binds to the clearcut logging service through the shared ServiceClient base. It supplies the
 * start action used to reach the service, the descriptor naming its interface, and a factory that
 * wraps the returned binder as a ClearcutService; the base class receives the looper and the
 * connection listeners.
 */
package com.google.android.m4b.maps.clearcut;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.m4b.maps.api.GoogleApiClient2;
import com.google.android.m4b.maps.service.ClientSettings;
import com.google.android.m4b.maps.service.ServiceClient;

public final class ClearcutClient extends ServiceClient {
    public ClearcutClient(Context context, Looper looper,
        ClientSettings clientSettings,
        GoogleApiClient2.ConnectedListener connectedListener,
        GoogleApiClient2.ConnectionFailedListener connectionFailedListener) {
      super(context, looper, 40, clientSettings,
          connectedListener, connectionFailedListener);
    }

    @Override
    public final IInterface createServiceInterface(IBinder service) {
      // asInterface returns the local object when the service lives in this process, otherwise a
      // proxy that parcels each call across Binder.
      return ClearcutService.ClearcutServiceStub.asInterface(service);
    }

    @Override
    public final String getStartAction() {
      return "com.google.android.gms.clearcut.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
      return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
    }
  }

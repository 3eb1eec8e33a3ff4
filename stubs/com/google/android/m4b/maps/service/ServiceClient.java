// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that clearcut/ClearcutClient, clearcut/ClearcutLogger use.
package com.google.android.m4b.maps.service;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.m4b.maps.api.ApiSpec;
import com.google.android.m4b.maps.api.GoogleApiClient2;
import com.google.android.m4b.maps.clearcut.ClearcutService;

public class ServiceClient implements ApiSpec.Client {
  public ServiceClient(Context a, Looper b, int c, ClientSettings d, GoogleApiClient2.ConnectedListener e, GoogleApiClient2.ConnectionFailedListener f) {}
  public ClearcutService getService() { return null; }
  public IInterface createServiceInterface(IBinder a) { return null; }
  public String getStartAction() { return null; }
  public String getServiceDescriptor() { return null; }
}

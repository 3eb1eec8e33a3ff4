// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a services client.
package com.google.android.m4b.maps.api;

import android.content.Context;
import android.os.Bundle;
import com.google.android.m4b.maps.clearcut.ClearcutLogger;
import com.google.android.m4b.maps.services.ResolutionInfo;

public class GoogleApiClient2 {
  public void connect() {}
  public void disconnect() {}
  public void execute(ClearcutLogger.ClearcutRequest a) {}
  public static class Builder {
    public Builder(Context a) {}
    public Builder addApi(ApiSpec a) { return this; }
    public Builder addConnectionCallbacks(ConnectionCallbacks a) { return this; }
    public Builder addOnConnectionFailedListener(OnConnectionFailedListener a) { return this; }
    /**
     * build gives null in this stub, where the SDK's builder returns a client; connect and
     * disconnect here do nothing.
     */
    public GoogleApiClient2 build() { return null; }
  }
  public interface ConnectedListener {
  }
  public interface ConnectionCallbacks {
    void onConnected(Bundle a);
    void onConnectionSuspended(int a);
  }
  public interface ConnectionFailedListener {
  }
  public interface OnConnectionFailedListener {
    void onConnectionFailed(ResolutionInfo a);
  }
}

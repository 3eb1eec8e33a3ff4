// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that clearcut/ClearcutLogger, logevent/LogEventParcelable use.
package com.google.android.m4b.maps.logevent;

public class ClearcutApi {
  public static com.google.android.m4b.maps.api.ApiSpec API;
  public static class PayloadProducer {
    public byte[] toBytes() { return null; }
  }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that clearcut/ClearcutLogger, logevent/LogEventParcelable use.
package com.google.android.m4b.maps.dd;

public class RequestMessage {
  public byte[] data;
  public byte[] payload;
}

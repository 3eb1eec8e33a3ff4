// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a location request.
package com.google.android.m4b.maps.activity;

public class FeedRequest {
  public static FeedRequest create() { return new FeedRequest(); }
  public FeedRequest setInterval(long a) { return this; }
  public FeedRequest setFastestInterval(long a) { return this; }
  public FeedRequest setPriority(int a) { return this; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager, geometry/StyledTile, overlay/ZoomTableQuadTree and 1 more use.
package com.google.android.m4b.maps.proto;

public class ProtoMessage {
  public int getCount(int a) { return 0; }
  public int getInt(int a) { return 0; }
  public ProtoMessage getMessage(int a, int b) { return null; }
  public int getInt(int a, int b) { return 0; }
  public static class ProtoRequest {
    public static Builder newBuilder() { return null; }
    public static class Builder {
      public Builder setKey(String a) { return this; }
      public ProtoRequest build() { return null; }
    }
  }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/LazyBuildingBoundProvider uses.
package com.google.android.m4b.maps.resource;

public class Resource {
  public boolean isReady() { return false; }
  public byte[] getBytes() { return null; }
}

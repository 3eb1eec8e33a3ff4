// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins geometry/Style uses.
package com.google.android.m4b.maps.geometry;

public class Layer {
  public float width() { return 0f; }
  public byte[] pattern() { return null; }
  public int id() { return 0; }
}

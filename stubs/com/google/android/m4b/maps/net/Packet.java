// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager uses.
package com.google.android.m4b.maps.net;

public class Packet {
  public int getType() { return 0; }
}

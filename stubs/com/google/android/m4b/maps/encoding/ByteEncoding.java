// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that tiles2/TileUrlBuilder uses.
package com.google.android.m4b.maps.encoding;

public class ByteEncoding {
  public static Default getDefault() { return null; }
}

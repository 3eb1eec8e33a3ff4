// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins encoding/ByteEncoding uses.
package com.google.android.m4b.maps.encoding;

public class Default {
  public Object encode(Object a) { return null; }
}

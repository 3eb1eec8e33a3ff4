// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that clearcut/ClearcutLogger uses.
package com.google.android.m4b.maps.proto;

import com.google.android.m4b.maps.dd.RequestMessage;

public class ShapeNode {
  public static byte[] toByteArray(RequestMessage a) { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/CameraSchema, descriptors/IconSchema, descriptors/LabelSchema and 8 more use.
package com.google.android.m4b.maps.proto;

public class WireSchema {
  public WireSchema add(int a, int b, Object c) { return null; }
  public WireSchema add(int a, int b, long c) { return null; }
}

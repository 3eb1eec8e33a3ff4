// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that config/MapConfig, config/MapConfigSpec, request2/TileRequestSpecs and 5 more use.
package com.google.android.m4b.maps.protocol;

public class ProtoBufType {
  public ProtoBufType addElement(int a, int b, long c) { return null; }
  public ProtoBufType addElement(int a, int b, Object c) { return null; }
}

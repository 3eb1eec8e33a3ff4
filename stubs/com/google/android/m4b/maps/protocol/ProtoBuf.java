// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that config/MapConfig, config/MapConfigSpec, request2/TileRequestSpecs and 5 more use.
package com.google.android.m4b.maps.protocol;

public class ProtoBuf {
  public static long FALSE;
  public static long TRUE;
}

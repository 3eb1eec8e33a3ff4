// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/MapFieldSpecs, descriptors/TileFieldSpecs, schemas/CameraTables use.
package com.google.android.m4b.maps.wire;

public class GeoCoordinate {
  public static WireSchema TABLE;
  public static WireSchema disabled;
  public static WireSchema enabled;
}

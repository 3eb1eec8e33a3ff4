// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that schemas/CameraRegistry, schemas/RouteTables, schemas/SearchTables use.
package com.google.android.m4b.maps.shared;

import com.google.android.m4b.maps.wire.WireSchema;

public class SharedTable {
  public static WireSchema TABLE;
}

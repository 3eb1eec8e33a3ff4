// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/MapFieldSpecs uses.
package com.google.android.m4b.maps.schema;

import com.google.android.m4b.maps.wire.WireSchema;

public class SchemaDefaults {
  public static WireSchema defaultSchema;
}

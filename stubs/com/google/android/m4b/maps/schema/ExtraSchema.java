// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that flags/ExtraDefs uses.
package com.google.android.m4b.maps.schema;

import com.google.android.m4b.maps.wire.WireSchema;

public class ExtraSchema {
  public static WireSchema extraField;
}

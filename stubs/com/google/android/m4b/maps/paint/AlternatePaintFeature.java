// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that request/RequestTable uses.
package com.google.android.m4b.maps.paint;

import com.google.android.m4b.maps.wire.WireSchema;

public class AlternatePaintFeature {
  public static WireSchema text;
}

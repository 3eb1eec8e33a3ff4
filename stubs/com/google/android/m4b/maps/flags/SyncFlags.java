// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/MapFieldSpecs uses.
package com.google.android.m4b.maps.flags;

import com.google.android.m4b.maps.wire.WireSchema;

public class SyncFlags {
  public static WireSchema contactFlags;
  public static WireSchema contactGroupFlags;
}

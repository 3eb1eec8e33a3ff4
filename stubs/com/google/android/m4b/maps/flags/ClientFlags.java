// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/MapFieldSpecs uses.
package com.google.android.m4b.maps.flags;

import com.google.android.m4b.maps.wire.WireSchema;

public class ClientFlags {
  public static WireSchema indexFlags;
  public static WireSchema indexGroupFlags;
  public static WireSchema indexLimitFlags;
  public static WireSchema indexTimingFlags;
  public static WireSchema labelFlags;
  public static WireSchema labelLimitFlags;
}

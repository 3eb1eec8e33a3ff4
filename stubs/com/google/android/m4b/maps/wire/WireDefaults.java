// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/FlagDefs uses.
package com.google.android.m4b.maps.wire;

public class WireDefaults {
  public static WireSchema defaultBoolean;
}

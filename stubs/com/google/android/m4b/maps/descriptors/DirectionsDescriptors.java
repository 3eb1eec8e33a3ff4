// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/TileFieldSpecs uses.
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.wire.WireSchema;

public class DirectionsDescriptors {
  public static WireSchema entryDescriptor;
  public static WireSchema optionDescriptor;
}

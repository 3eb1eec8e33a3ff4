// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/ResponseSchema uses.
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.wire.WireSchema;

public class StyleDescriptors {
  public static WireSchema baseDescriptor;
  public static WireSchema tailDescriptor;
}

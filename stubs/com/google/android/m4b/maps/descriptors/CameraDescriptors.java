// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/TrafficSchema uses.
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.wire.WireSchema;

public class CameraDescriptors {
  public static WireSchema thirdDescriptor;
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that flags/ProtoDefs uses.
package com.google.android.m4b.maps.common;

import com.google.android.m4b.maps.wire.WireSchema;

public class CommonSchemas {
  public static WireSchema messageSchema;
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager, tiles2/TileUrlBuilder use.
package com.google.android.m4b.maps.proto;

import com.google.android.m4b.maps.wire.WireSchema;
import java.io.DataInput;

public class ProtoMessageCodec {
  public static GeoCoordinate copyOf(GeoCoordinate a) throws java.io.IOException { return null; }
  public static GeoCoordinate readMessage(WireSchema a, DataInput b) throws java.io.IOException { return null; }
}

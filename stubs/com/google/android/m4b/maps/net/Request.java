// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager uses.
package com.google.android.m4b.maps.net;

import android.content.Context;
import com.google.android.m4b.maps.proto.GeoCoordinate;
import com.google.android.m4b.maps.wire.WireSchema;
import java.io.DataInput;
import java.io.DataOutput;

public class Request extends Packet {
  public void writeRequest(DataOutput a) throws java.io.IOException {}
  public int getType() { return 0; }
  public boolean readResponse(DataInput a) throws java.io.IOException { return false; }
  public boolean isImmediate() { return false; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/StyledTile uses.
package com.google.android.m4b.maps.encoding;

import com.google.android.m4b.maps.proto.ProtoMessage;

public class Encoder {
  public static String encode(ProtoMessage.ProtoRequest a) { return null; }
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that cache/ZoomTableManager uses.
package com.google.android.m4b.maps.net;

public interface PacketListener {
  void onPacketComplete(Packet a);
  void onPacketFailed(Packet a);
  void onNetworkError(int a, String b);
}

// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager, geometry/TileImage, mapview/OverlayManager and 1 more use.
package com.google.android.m4b.maps.ch;

import android.content.Context;
import com.google.android.m4b.maps.proto.GeoCoordinate;

public class ServerParamsManager {
  public void addClientInfo(Context a, GeoCoordinate b) {}
}

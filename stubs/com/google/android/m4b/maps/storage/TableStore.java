// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager uses.
package com.google.android.m4b.maps.storage;

import android.content.Context;
import com.google.android.m4b.maps.proto.GeoCoordinate;

public class TableStore {
  public static GeoCoordinate load(Context a, String b, Object c) { return null; }
  public static void save(Context a, GeoCoordinate b, String c) {}
}

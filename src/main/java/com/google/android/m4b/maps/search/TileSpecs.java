package com.google.android.m4b.maps.search;

import com.google.android.m4b.maps.protocol.ProtoBufType;
import com.google.android.m4b.maps.schemas.CameraRegistry;
import com.google.android.m4b.maps.schemas.RouteTables;

public final class TileSpecs {

  // Each element is (type and label flags, tag, default value).
  public static final ProtoBufType entrySpec = new ProtoBufType();
  static {
    // Reading CameraRegistry.TABLE and RouteTables.TABLE initializes those classes before
    // entrySpec is filled.
    entrySpec
      .addElement(539, 1, CameraRegistry.TABLE)
      .addElement(548, 2, null)
      .addElement(539, 3, RouteTables.TABLE);
  }

}

/*
 * Builds the public tileFields and tileLimits tables plus two private ones that only tileFields
 * reaches: tileDetails under entry 6 and tileExtras under entry 23. tileLimits is also nested in
 * tileFields at entry 18.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.GeoCoordinate;
import com.google.android.m4b.maps.proto.WireSchema;

public final class TileSchema {

  public static final WireSchema tileFields = new WireSchema();
  private static WireSchema tileDetails = new WireSchema();
  public static final WireSchema tileLimits = new WireSchema();
  private static WireSchema tileExtras = new WireSchema();

  static {
    tileFields
        .add(292, 1, null)
        .add(548, 2, null)
        .add(548, 3, null)
        .add(542, 4, 1L)
        .add(542, 5, 2L)
        .add(538, 6, tileDetails)
        .add(531, 8, null)
        .add(531, 9, null)
        .add(548, 13, null)
        .add(548, 14, null)
        .add(533, 15, null)
        .add(536, 16, GeoCoordinate.defaultFlag)
        .add(1059, 17, null)
        .add(1051, 18, tileLimits)
        .add(536, 19, GeoCoordinate.defaultFlag)
        .add(536, 20, GeoCoordinate.defaultFlag)
        .add(533, 21, 0L)
        .add(548, 22, null)
        .add(539, 23, tileExtras)
        .add(548, 24, null);
    // Its entries are numbered 61 to 65, clear of the 1 to 24 used by tileFields, which nests it
    // under entry 6 with code 538.
    tileDetails
        .add(533, 61, 0L)
        .add(533, 62, 21L)
        .add(548, 63, "")
        .add(539, 65, ImageryFieldSpecs.tileSetFieldSpec);
    // Being public, tileLimits can be read directly as well as through tileFields entry 18.
    tileLimits.add(292, 1, null).add(292, 2, null);
    tileExtras
        .add(548, 1, null)
        .add(548, 2, null)
        .add(548, 3, null)
        .add(548, 4, null)
        .add(548, 5, null);
  }

}

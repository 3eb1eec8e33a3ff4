/*
 * Fills one public WireSchema: entries 1 to 9 all use code 536 with GeoCoordinate.defaultFlag as
 * the value, and entry 10 uses code 1045 with none. ResponseSchema embeds it at entry 56 of its
 * header table.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.GeoCoordinate;
import com.google.android.m4b.maps.proto.WireSchema;

public final class StyleSchema {

  public static final WireSchema fields = new WireSchema();

  static {
    fields
        .add(536, 1, GeoCoordinate.defaultFlag)
        .add(536, 2, GeoCoordinate.defaultFlag)
        .add(536, 3, GeoCoordinate.defaultFlag)
        .add(536, 4, GeoCoordinate.defaultFlag)
        .add(536, 5, GeoCoordinate.defaultFlag)
        .add(536, 6, GeoCoordinate.defaultFlag)
        .add(536, 7, GeoCoordinate.defaultFlag)
        .add(536, 8, GeoCoordinate.defaultFlag)
        .add(536, 9, GeoCoordinate.defaultFlag)
        .add(1045, 10, null);
  }

}

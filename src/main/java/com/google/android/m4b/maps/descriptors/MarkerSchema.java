/*
 * Fills a public WireSchema with entries 1 to 4, all null-valued; ResponseSchema embeds it in two
 * tables.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.WireSchema;

public final class MarkerSchema {

  public static final WireSchema fields = new WireSchema();

  static {
    fields
        .add(548, 1, null)
        .add(548, 2, null)
        .add(542, 3, null)
        .add(531, 4, null);
  }

}
